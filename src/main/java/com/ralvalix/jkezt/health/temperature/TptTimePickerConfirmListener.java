/*
 * Copies the time picker's hour and minute into TptInput.inputData as a zero-padded HH:mm string.
 * It then refreshes the input list so the hour row shows the new time, and closes the dialog.
 */
package com.ralvalix.jkezt.health.temperature;

import android.content.DialogInterface;

final class TptTimePickerConfirmListener implements DialogInterface.OnClickListener {
	final TptInput input;

	TptTimePickerConfirmListener(TptInput input) {
		this.input = input;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		int hour = this.input.timePicker.getCurrentHour();
		int minute = this.input.timePicker.getCurrentMinute();

		String hourText = "" + hour;
		String minuteText = "" + minute;
		// For example, hour 9 and minute 5 give "09:05", while 14 and 30 give "14:30".
		if (hour < 10) {
			hourText = "0" + hourText;
		}
		if (minute < 10) {
			minuteText = "0" + minuteText;
		}

		this.input.inputData.setTime(hourText + ":" + minuteText);
		this.input.adapter.notifyDataSetChanged();

		dialog.dismiss();
	}
}
