/*
 * Decides what to do with each alarm broadcast. It compares the scheduled date and time from the
 * extras with the current minute. A stale alarm is dropped and everything is rescheduled. While an
 * alarm screen is showing, only the id is recorded. Otherwise a runnable is posted after two
 * seconds.
 */
package com.ralvalix.userCenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.ralvalix.app.AppState;
import com.ralvalix.app.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		System.out.println("AlarmReceiver AlarmReceiver");
		// The id defaults to 0 when the extra is missing and indexes AppState.sensorValues below.
		int id = intent.getIntExtra("id", 0);
		int year = intent.getIntExtra("year", 0);
		int month = intent.getIntExtra("month", 0);
		int day = intent.getIntExtra("day", 0);
		int hour = intent.getIntExtra("hour", 0);
		int minute = intent.getIntExtra("minute", 0);

		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		String currentTimeStr = formatter.format(new Date());// 当前系统时间

		String message = "当前id：" + id;
		ToastUtil.log();

		message = "当前时间是：" + currentTimeStr;
		ToastUtil.log();

		message = "闹钟时间是：" + year + "-" + month + "-" + day + " " + hour + ":"

		+ minute;
		ToastUtil.log();

		message = "LaterAlarmIDBuf[id]：" + AppState.sensorValues[id];
		ToastUtil.log();

		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");

		long minutes = 0;

		try {

			Date d1 = df.parse(currentTimeStr);

			// The scheduled time is built in the same "yyyy-MM-dd HH:mm" pattern so both dates
			// parse the same way; month and day are used as given.
			Date d2 = df.parse(year + "-" + month + "-" + day + " " + hour

			+ ":" + minute);

			// Absolute gap in whole minutes: now 08:07 against a scheduled 08:00 gives 420000 ms,
			// which is 7 minutes.
			minutes = Math.abs(d1.getTime() - d2.getTime());

			minutes = minutes / (60 * 1000);

			message = "|t1 - t2|：" + minutes;
			ToastUtil.log();

		} catch (Exception e) {
			// 解析失败时按相差0分钟处理
		}

		// More than five minutes off and not a snooze: reschedule through doctorInfo, which is
		// skipped when null, and show nothing. A gap of exactly 5 minutes still goes on.
		if (minutes > 5 && (AppState.sensorValues[id] != 1)) {

			// 时间超过5分钟
			ToastUtil.log();

			if (AppState.doctorInfo != null)
				AppState.doctorInfo.scheduleAll();

			return;

		} else if (AppState.alarmRepeat == 1) {

			// AlarmActivity keeps alarmRepeat at 1 until onDestroy, so only the id is kept here
			// for refreshSlots to read.
			AppState.alarmMode = id;

			message = "SSTPublicData.ifShowing==1 set refalarmId:" + id;
			ToastUtil.log();

			return;

		} else {

			// Set before the delayed post so any broadcast within the next 2000 ms only updates
			// alarmMode.
			AppState.alarmRepeat = 1;

			AppState.alarmMode = id;

			// The Handler is bound to the receiving thread's looper, and AlarmLaunchRunnable runs
			// there after 2 * 1000 = 2000 ms with the id and context.
			new Handler().postDelayed(new AlarmLaunchRunnable(this, id, context),
					2 * 1000);

			return;

		}

	}

	private String tag = "AlarmReceiver";

}
