/*
 * OK button of the CholInput date dialog: builds a date string from the picker, stores it on
 * inputData and redraws the list.
 */
package com.ralvalix.jkezt.health.chol;

import android.content.DialogInterface;

/**
 * 日期选择确定：显示为如 2016-05-01
 */
final class DateConfirmListener implements DialogInterface.OnClickListener {
	final CholInput input;

	DateConfirmListener(CholInput input) {
		this.input = input;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		int month = input.datePicker.getMonth() + 1;
		int day = input.datePicker.getDayOfMonth();
		// The picker's month starts at 0, hence the +1; month and day below 10 get a leading 0.
		// The string goes to inputData rather than a list row, and notifying the adapter draws it.
		input.inputData.setDate(input.datePicker.getYear() + "-" + (month < 10 ? "0" + month : "" + month) + "-"
				+ (day < 10 ? "0" + day : "" + day));
		input.adapter.notifyDataSetChanged();
		dialog.dismiss();
	}
}
