/*
 * Opens time picker 4 for the breakfast-after label, seeded from that label's text.
 */
package com.ralvalix.userCenter;

import android.view.View;

final class ForenoonTimeClickListener implements View.OnClickListener {
	private User_BsPlan_TimeEdit activity;

	ForenoonTimeClickListener(User_BsPlan_TimeEdit activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.unusedText = activity.breakfastAfterLabel.getText()
				.toString();
		// Empty text falls back to 09:00; its digits "0900" go through helper.parseInt into
		// timeValue.
		if (activity.unusedText == null || activity.unusedText.equals("")) {
			activity.unusedText = "09:00";
		}
		activity.timeValue = activity.helper.parseInt(activity.unusedText
				.replace(":", ""));
		User_BsPlan_TimeEdit.showTimePicker(activity, 4);
	}

}
