/*
 * Confirm button of UaInput's date dialog: stores the picked date in uaRecord and refreshes the
 * list.
 */
package com.ralvalix.jkezt.health.ua;

import android.content.DialogInterface;

final class UaDateSureListener implements DialogInterface.OnClickListener {
	final UaInput input;

	UaDateSureListener(UaInput input) {
		this.input = input;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// 设置日期显示的方式，如 2016-05-01
		int month = input.datePicker.getMonth() + 1;
		int day = input.datePicker.getDayOfMonth();
		// getMonth counts from zero, so index 8 is written 09; days below 10 get a leading zero
		// too.
		input.uaRecord.setDate(input.datePicker.getYear() + "-" + (month < 10 ? "0" + month : "" + month) + "-"
				+ (day < 10 ? "0" + day : "" + day));
		input.listAdapter.notifyDataSetChanged();
		dialog.dismiss();
	}
}
