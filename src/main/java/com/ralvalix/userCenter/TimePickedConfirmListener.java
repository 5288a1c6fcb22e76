/*
 * Confirms the wheel picker in the reminder time editor. After commitTime, it reads the hour and
 * minute from AppState.reminderFlag and AppState.notifyFlag and formats them as HH:mm. It writes
 * that text to the label and time field chosen by pickerTarget, then closes the dialog.
 */
package com.ralvalix.userCenter;

import android.app.Dialog;
import android.view.View;

import com.ralvalix.app.AppState;

import java.text.DecimalFormat;

final class TimePickedConfirmListener implements View.OnClickListener {

	private User_BsPlan_TimeEdit edit;
	private final Dialog dialog;

	TimePickedConfirmListener(User_BsPlan_TimeEdit edit, Dialog dialog) {
		this.edit = edit;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		this.edit.wheelPicker.commitTime();
		int h = AppState.reminderFlag;
		int m = AppState.notifyFlag;
		// The "00" pattern pads each part to two digits, so hour 7 and minute 5 give "07:05".
		DecimalFormat time = new DecimalFormat("00");
		String newTimeString = time.format(h) + ":" + time.format(m);
		// Targets 1 to 8 each map to one label and field pair; any other value only closes the
		// dialog.
		if (1 == this.edit.pickerTarget) {
			this.edit.sleepAfterLabel.setText(newTimeString);
			this.edit.sleepAfterTime = newTimeString;
		} else if (2 == this.edit.pickerTarget) {
			this.edit.sleepBeforeLabel.setText(newTimeString);
			this.edit.sleepBeforeTime = newTimeString;
		} else if (3 == this.edit.pickerTarget) {
			this.edit.breakfastBeforeLabel.setText(newTimeString);
			this.edit.breakfastBeforeTime = newTimeString;
		} else if (4 == this.edit.pickerTarget) {
			this.edit.breakfastAfterLabel.setText(newTimeString);
			this.edit.breakfastAfterTime = newTimeString;
		} else if (5 == this.edit.pickerTarget) {
			this.edit.lunchBeforeLabel.setText(newTimeString);
			this.edit.lunchBeforeTime = newTimeString;
		} else if (6 == this.edit.pickerTarget) {
			this.edit.lunchAfterLabel.setText(newTimeString);
			this.edit.lunchAfterTime = newTimeString;
		} else if (7 == this.edit.pickerTarget) {
			this.edit.dinnerBeforeLabel.setText(newTimeString);
			this.edit.dinnerBeforeTime = newTimeString;
		} else if (8 == this.edit.pickerTarget) {
			this.edit.dinnerAfterLabel.setText(newTimeString);
			this.edit.dinnerAfterTime = newTimeString;
		}
		this.dialog.dismiss();
	}
}
