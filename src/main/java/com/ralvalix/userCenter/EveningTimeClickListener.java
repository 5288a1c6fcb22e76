/*
 * Opens time picker 8 for the dinner-after label, seeded from that label's text.
 */
package com.ralvalix.userCenter;

import android.view.View;

final class EveningTimeClickListener implements View.OnClickListener {
	private User_BsPlan_TimeEdit activity;

	EveningTimeClickListener(User_BsPlan_TimeEdit activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.unusedText = activity.dinnerAfterLabel.getText().toString();
		// Empty text falls back to 18:30; its digits "1830" go through helper.parseInt into
		// timeValue.
		if (activity.unusedText == null || activity.unusedText.equals("")) {
			activity.unusedText = "18:30";
		}
		activity.timeValue = activity.helper.parseInt(activity.unusedText
				.replace(":", ""));
		User_BsPlan_TimeEdit.showTimePicker(activity, 8);
	}

}
