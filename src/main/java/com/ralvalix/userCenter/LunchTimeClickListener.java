/*
 * Opens time picker 6 for the lunch-after label, seeded from that label's text.
 */
package com.ralvalix.userCenter;

import android.view.View;

final class LunchTimeClickListener implements View.OnClickListener {
	private User_BsPlan_TimeEdit activity;

	LunchTimeClickListener(User_BsPlan_TimeEdit activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.unusedText = activity.lunchAfterLabel.getText().toString();
		// Empty text falls back to 12:20; its digits "1220" go through helper.parseInt into
		// timeValue.
		if (activity.unusedText == null || activity.unusedText.equals("")) {
			activity.unusedText = "12:20";
		}
		activity.timeValue = activity.helper.parseInt(activity.unusedText
				.replace(":", ""));
		User_BsPlan_TimeEdit.showTimePicker(activity, 6);
	}

}
