/*
 * Turns a picked hour and minute into a wake-up alarm that fires AlarmReceiver, then confirms with
 * a toast. The request code passed in keys the PendingIntent, so picking again with the same code
 * replaces that alarm rather than adding a second one.
 */
package com.ralvalix.userCenter;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.widget.TimePicker;
import android.widget.Toast;

import java.util.Calendar;

final class AlarmTimeSetListener implements TimePickerDialog.OnTimeSetListener {

	private User_BsPlan_TimeEdit edit;
	private final int requestCode;

	AlarmTimeSetListener(User_BsPlan_TimeEdit edit, int requestCode) {
		this.edit = edit;
		this.requestCode = requestCode;
	}

	@Override
	public final void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
		calendar.set(Calendar.MINUTE, minute);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		// If the picked time has already passed today, the alarm moves to tomorrow: at 21:30,
		// picking 07:00 gives 07:00 the next day. The lenient Calendar carries a day past the
		// year's end into the next year.
		if (System.currentTimeMillis() > calendar.getTimeInMillis()) {
			calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) + 1); // set
																						// alarm
																						// for
																						// the
																						// next
																						// day.
		}
		Intent intent = new Intent(this.edit, AlarmReceiver.class);
		PendingIntent sender = PendingIntent.getBroadcast(this.edit, this.requestCode, intent, 0);
		this.edit.alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), sender);
		Toast.makeText(this.edit, "闹钟设置成功", Toast.LENGTH_LONG).show();
	}
}
