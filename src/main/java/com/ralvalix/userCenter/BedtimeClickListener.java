/*
 * Opens time picker 2 for the sleep-before label, seeded from that label's text.
 */
package com.ralvalix.userCenter;

import android.view.View;

final class BedtimeClickListener implements View.OnClickListener {
	private User_BsPlan_TimeEdit activity;

	BedtimeClickListener(User_BsPlan_TimeEdit activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.unusedText = activity.sleepBeforeLabel.getText().toString();
		// Empty text falls back to 21:00; its digits "2100" go through helper.parseInt into
		// timeValue.
		if (activity.unusedText == null || activity.unusedText.equals("")) {
			activity.unusedText = "21:00";
		}
		activity.timeValue = activity.helper.parseInt(activity.unusedText
				.replace(":", ""));
		User_BsPlan_TimeEdit.showTimePicker(activity, 2);
	}

}
