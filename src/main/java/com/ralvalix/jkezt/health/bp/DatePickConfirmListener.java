/*
 * OK button of the BpInput date dialog: builds a year-month-day string from the picker, stores it
 * in measureDay and shows it in the selected row.
 */
package com.ralvalix.jkezt.health.bp;

import android.content.DialogInterface;

import com.ralvalix.jkezt.health.warning.InputListData;

final class DatePickConfirmListener implements DialogInterface.OnClickListener {
	final BpInput bpInput;

	DatePickConfirmListener(BpInput input) {
		bpInput = input;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// 设置日期显示的方式，如 2016-05-01
		int month = bpInput.datePicker.getMonth() + 1;
		int day = bpInput.datePicker.getDayOfMonth();
		// The picker's month starts at 0, hence the +1; month and day below 10 get a leading 0, so
		// month 7 and day 9 give 07 and 09.
		bpInput.measureDay = bpInput.datePicker.getYear() + "-" + (month < 10 ? "0" + month : "" + month) + "-"
				+ (day < 10 ? "0" + day : "" + day);
		// The selected row must be an InputListData; the adapter is notified so the new date is
		// drawn.
		InputListData listData = (InputListData) bpInput.adapter.getItem(bpInput.selectedPosition);
		listData.setContent(bpInput.measureDay);
		bpInput.adapter.notifyDataSetChanged();
		dialog.dismiss();
	}
}
