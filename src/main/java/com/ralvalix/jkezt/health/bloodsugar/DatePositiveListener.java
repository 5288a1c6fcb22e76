/*
 * OK button of the BsInput date dialog: builds a year-month-day string from the picker, stores it
 * on BsInput and shows it in the selected row.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.content.DialogInterface;

import com.ralvalix.jkezt.health.warning.InputListData;

final class DatePositiveListener implements DialogInterface.OnClickListener {
	final BsInput input;

	DatePositiveListener(BsInput input) {
		this.input = input;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// 设置日期显示的方式，如 2016-05-01
		int month = input.datePicker.getMonth() + 1;
		int day = input.datePicker.getDayOfMonth();
		// DatePicker months start at 0, hence the +1 above; month and day below 10 get a leading
		// 0, so month 9 and day 3 become 09 and 03, while 12 and 25 stay as they are.
		input.measureDate = input.datePicker.getYear() + "-" + (month < 10 ? "0" + month : "" + month) + "-"
				+ (day < 10 ? "0" + day : "" + day);
		// The selected row must be an InputListData; notifying the adapter makes the new text
		// show.
		InputListData data = (InputListData) input.adapter.getItem(input.selectedPosition);
		data.setContent(input.measureDate);
		input.adapter.notifyDataSetChanged();
		dialog.dismiss();
	}
}
