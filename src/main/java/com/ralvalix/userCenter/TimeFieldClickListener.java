/*
 * Opens the time picker for the sleep-after field, starting from the label's current text, or
 * "06:00" when it is empty. The colon is stripped, so "06:00" reaches helper.parseInt as "0600".
 * Target 1 is the sleep-after branch in TimePickedConfirmListener.
 */
package com.ralvalix.userCenter;

import android.view.View;

final class TimeFieldClickListener implements View.OnClickListener {
	
	private User_BsPlan_TimeEdit edit;
	
	TimeFieldClickListener(User_BsPlan_TimeEdit edit) {
		this.edit = edit;
	}

	@Override
	public final void onClick(View v) {
		this.edit.unusedText = this.edit.sleepAfterLabel.getText().toString();
		if ((this.edit.unusedText == null) || (this.edit.unusedText.equals(""))) {
			this.edit.unusedText = "06:00";
		}
		this.edit.timeValue = this.edit.helper.parseInt(this.edit.unusedText.replace(":", ""));
		User_BsPlan_TimeEdit.showTimePicker(this.edit, 1);
	}
}
