/*
 * Opens time picker 3 for the breakfast-before label, seeded from that label's text.
 */
package com.ralvalix.userCenter;

import android.view.View;

final class MorningTimeClickListener implements View.OnClickListener {
	private User_BsPlan_TimeEdit activity;

	MorningTimeClickListener(User_BsPlan_TimeEdit activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.unusedText = activity.breakfastBeforeLabel.getText()
				.toString();
		// Empty text falls back to 08:30; its digits "0830" go through helper.parseInt into
		// timeValue.
		if (activity.unusedText == null || activity.unusedText.equals("")) {
			activity.unusedText = "08:30";
		}
		activity.timeValue = activity.helper.parseInt(activity.unusedText
				.replace(":", ""));
		User_BsPlan_TimeEdit.showTimePicker(activity, 3);
	}

}
