/*
 * Writes the hour and minute picked in the time dialog into the selected form row as a zero-padded
 * "HH:mm" string, then refreshes the list and closes the dialog.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.content.DialogInterface;

import com.ralvalix.jkezt.health.warning.InputListData;

final class TimePickerConfirmListener implements DialogInterface.OnClickListener {
	final BsInput input;

	TimePickerConfirmListener(BsInput input) {
		this.input = input;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		int hour = input.timePicker.getCurrentHour();
		int minute = input.timePicker.getCurrentMinute();
		String hourStr = hour + "";
		String minuteStr = minute + "";
		// Values under 10 get a leading zero, so hour 9 and minute 5 give "09:05".
		if (hour < 10) {
			hourStr = "0" + hourStr;
		}
		if (minute < 10) {
			minuteStr = "0" + minuteStr;
		}
		input.measureTime = hourStr + ":" + minuteStr;
		// This relies on selectedPosition still pointing at the hour row that
		// InputItemClickListener recorded before opening the dialog.
		InputListData data = (InputListData) input.adapter.getItem(input.selectedPosition);
		data.setContent(input.measureTime);
		input.adapter.notifyDataSetChanged();
		dialog.dismiss();
	}
}
