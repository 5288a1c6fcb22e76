/*
 * Opens time picker 5 for the lunch-before label, seeded from that label's text.
 */
package com.ralvalix.userCenter;

import android.view.View;

final class NoonTimeClickListener implements View.OnClickListener {
	private User_BsPlan_TimeEdit activity;

	NoonTimeClickListener(User_BsPlan_TimeEdit activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.unusedText = activity.lunchBeforeLabel.getText().toString();
		// Empty text falls back to 11:40; its digits "1140" go through helper.parseInt into
		// timeValue.
		if (activity.unusedText == null || activity.unusedText.equals("")) {
			activity.unusedText = "11:40";
		}
		activity.timeValue = activity.helper.parseInt(activity.unusedText
				.replace(":", ""));
		User_BsPlan_TimeEdit.showTimePicker(activity, 5);
	}

}
