/*
 * Opens time picker 7 for the dinner-before label, seeded from that label's text.
 */
package com.ralvalix.userCenter;

import android.view.View;

final class DinnerTimeClickListener implements View.OnClickListener {
	private User_BsPlan_TimeEdit activity;

	DinnerTimeClickListener(User_BsPlan_TimeEdit activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.unusedText = activity.dinnerBeforeLabel.getText().toString();
		// Empty text falls back to 17:50; its digits "1750" go through helper.parseInt into
		// timeValue.
		if (activity.unusedText == null || activity.unusedText.equals("")) {
			activity.unusedText = "17:50";
		}
		activity.timeValue = activity.helper.parseInt(activity.unusedText
				.replace(":", ""));
		User_BsPlan_TimeEdit.showTimePicker(activity, 7);
	}

}
