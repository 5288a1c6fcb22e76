/*
 * Confirms the time picker. It reads hour and minute, pads each to two digits, stores the result
 * in bpInput.measureTime, writes it into the row at bpInput.selectedPosition, and refreshes the
 * list before closing the dialog.
 */
package com.ralvalix.jkezt.health.bp;

import android.content.DialogInterface;

import com.ralvalix.jkezt.health.warning.InputListData;

final class TimePickConfirmListener implements android.content.DialogInterface.OnClickListener {

	final BpInput bpInput;

	TimePickConfirmListener(BpInput input) {
		bpInput = input;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		int hour = bpInput.timePicker.getCurrentHour();
		int minute = bpInput.timePicker.getCurrentMinute();
		// 设置时间显示的方式
		String month = hour + "";
		String day = minute + "";
		// Padding example: hour 9 and minute 5 give "09:05", while 14 and 30 give "14:30".
		if (hour < 10) {
			month += "";
			month = "0" + month;
		}
		if (minute < 10) {
			day += "";
			day = "0" + day;
		}
		bpInput.measureTime = month + ":" + day;
		InputListData listData = (InputListData) bpInput.adapter
				.getItem(bpInput.selectedPosition);
		listData.setContent(bpInput.measureTime);
		// 显示选择的时间
		bpInput.adapter.notifyDataSetChanged();
		dialog.dismiss();// 最后要隐藏对话框
	}

}
