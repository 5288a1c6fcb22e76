package com.ralvalix.jkezt.health.temperature;

import android.content.DialogInterface;

final class TptTimePickerConfirmListener implements DialogInterface.OnClickListener {
	final TptInput input;

	TptTimePickerConfirmListener(TptInput paramTptInput) {
		this.input = paramTptInput;
	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
		int i = this.input.timePicker.getCurrentHour();
		int j = this.input.timePicker.getCurrentMinute();

		String str1 = "" + i;
		String str2 = "" + j;
		// The hour and the minute are each zero-padded to two digits, so 9 and 5 give "09:05".
		if (i < 10) {
			str1 = "" + str1;
			str1 = "0" + str1;
		}
		if (j < 10) {
			str2 = "" + str2;
			str2 = "0" + str2;
		}

		str1 = str1 + ":" + str2;
		this.input.inputData.setTime(str1);
		// Redraw so the hour row shows the new time at once.
		this.input.adapter.notifyDataSetChanged();

		paramDialogInterface.dismiss();
	}
}
