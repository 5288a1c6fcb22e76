/*
 * Sets one-shot medication reminder alarms for eight time slots and records in a 24-cell grid,
 * shared through AppState, which slots are set. scheduleAll cancels every alarm and resets the
 * grid rows. It then reads up to three "0"/"1" bit sources: a weekly plan, a weekly schedule and a
 * single clock string. For each set bit it calls scheduleSlot, and grid columns 0, 1 and 2 name
 * the source. scheduleSlot turns the slot's "HH:mm" time from AppState into an alarm through
 * setAlarm and passes the flattened grid to prefs. clearSlot and cancelAlarm undo alarms, matched
 * by request code and action.
 */
package com.ralvalix.userCenter;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.c.a_2;

import com.common.util.text.parse.DateParser;
import com.ralvalix.app.AppState;
import com.ralvalix.app.ToastUtil;

import java.io.IOException;
import java.util.Calendar;

/**
 * 服药提醒闹钟：按服药时间点设置和取消闹钟
 */
public final class AlarmScheduler {

	/**
	 * Reused by each setAlarm call; it holds the trigger time of the most recent alarm.
	 */
	private Calendar calendar;
    private a_2 prefs;
	private Context context;
	/**
	 * Fetched lazily by cancelAlarm and fetched again on every setAlarm.
	 */
	private AlarmManager alarmManager = null;
	private String logTag = "Alarmunit";
	/**
	 * Action names for alarm ids 0 to 7. cancelAlarm rebuilds the same strings by appending the id
	 * to the shared prefix, so the two must stay in step.
	 */
	private static String alarmAction0 = "android.intent.action.START_MY_APP_ALARM_0"; 
	private static String alarmAction1 = "android.intent.action.START_MY_APP_ALARM_1";
	private static String alarmAction2 = "android.intent.action.START_MY_APP_ALARM_2";
	private static String alarmAction3 = "android.intent.action.START_MY_APP_ALARM_3";
	private static String alarmAction4 = "android.intent.action.START_MY_APP_ALARM_4";
	private static String alarmAction5 = "android.intent.action.START_MY_APP_ALARM_5";
	private static String alarmAction6 = "android.intent.action.START_MY_APP_ALARM_6";
	private static String alarmAction7 = "android.intent.action.START_MY_APP_ALARM_7";
	private DateParser parser = new DateParser();
	
	public AlarmScheduler(Context context) {
		this.context = context;
		prefs = new a_2(this.context);
	}
	
	/**
	 * Sets the alarm for one time slot. slotIndex 1 to 8 picks the time string and the grid row
	 * slotIndex-1. deviceIndex is the alarm id, 0 to 7, and callers pass slotIndex-1. grid is the
	 * column, 0 to 2, that records which source asked for the alarm.
	 */
	private void scheduleSlot(int grid, int deviceIndex, int slotIndex) {
        String timeStr =null;
		switch (slotIndex) {
		case 1:
			timeStr = AppState.breakfastTime;
			break;
		case 2:
			timeStr = AppState.morningTime;  
			break;
		case 3:
			timeStr = AppState.lunchTime;
			break;
		case 4:
			timeStr = AppState.noonTime;
			break;
		case 5:
			timeStr = AppState.dinnerTime;
			break;
		case 6:
			timeStr = AppState.dinnerEndTime;
			break;
		case 7:
			timeStr = AppState.sleepTime;
			break;
		case 8:
			timeStr = AppState.wakeTime;
			break;
		}
		
		// A slotIndex outside 1 to 8 leaves timeStr null, so nothing is set or saved.
		if(timeStr == null){
			ToastUtil.init();
			return;
		}

		// An id whose sensorValues entry is 1 is skipped entirely, and its grid cell is left
		// unchanged.
		if (AppState.sensorValues[deviceIndex] == 1) {
			ToastUtil.init();
			return;
		}
		//设定
		AppState.reminderGrid[slotIndex - 1][grid] = 1;

		// Expects "HH:mm" with a two-digit hour: "07:30" gives hour "07" and minute "30". A
		// shorter string, or one with a one-digit hour, is misread or throws.
		String hourStr = timeStr.substring(0, 2);
		String minuteStr = timeStr.substring(3, timeStr.length());
		String message = "set alarm id " + deviceIndex + "  " + hourStr + ":"
				+ minuteStr;
		ToastUtil.init();
		//设置闹钟广播
		setAlarm(deviceIndex, parser.parseInt(hourStr), parser.parseInt(minuteStr));
		// Records which alarm id serves this slot, so clearSlot can cancel it later.
		AppState.sensorStates[slotIndex - 1] = deviceIndex;
		/*保存提醒表，格式为24位的"0"/"1"字符串*/
		String saveStr = "";
		// Flattens the grid row by row, 8 rows of 3 columns: rows [1,0,0] and [0,1,0] start the
		// string "100010".
		for (int i = 0; i < 8; i++) {
			for (int j = 0; j < 3; j++) {
				saveStr = saveStr + AppState.reminderGrid[i][j]; 
			}
		}

		try {
			message = "saveStr " + saveStr;
			ToastUtil.init();
			// An IOException from prefs.a is only printed, and the alarm already set stays armed.
			prefs.a(AppState.fmdAlarmFileName, saveStr);
		} catch (IOException e) {
			
			e.printStackTrace();
		}
	}

	/**
	 * Reads today's 8-bit block from a week string of seven blocks and schedules each slot whose
	 * bit is set, using grid column grid.
	 */
	private void scheduleWeek(int grid, String dayStr) {
		int index = 0;
		//获取一周的第几天，SUNDAY = 1，星期一 = 2
		int dayIndex = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
		//index取值:1-7，1:星期一 ... 6:星期六 7:星期日
		if (dayIndex != 1)
			index = dayIndex - 1 ;
		else
			index = 7;
		// Wednesday (DAY_OF_WEEK 4) gives index 3 and the block substring(16, 24). Sunday gives
		// index 7 and substring(48, 56), so dayStr needs at least 56 characters.
		String dayOfWeekStr = dayStr.substring((index - 1) << 3, ((index - 1) << 3) + 8);
		String message = "DayOfWeekStr " + dayOfWeekStr;
		ToastUtil.init();
		char chs[] = dayOfWeekStr.toCharArray();
		//i=0-7：当天的各个服药时间点
		for (int i = 0; i < chs.length; i++) {
			int slotIndex = i + 1;
			//截取的这一天中表示每一个时间点是否有药[1：有 0：无]
			String slotStr = Character.toString(chs[i]);
			// Character i becomes alarm id i and slot i+1, so bit 0 maps to the first slot's time.
			if (parser.parse(slotStr) == 1) {
				message = "week " + index + " i " + i;
				ToastUtil.init();	
				scheduleSlot(grid, i, slotIndex);
			}
		}
	}
 
	/**
	 * Rebuilds all alarms from AppState. It first cancels ids 0 to 7 and zeroes the grid rows of
	 * ids whose sensorValues entry is not 1; skipped ids keep their cells. Each enabled source is
	 * then scheduled through the shared AppState.doctorInfo instance rather than this one, so that
	 * instance's parser and prefs are used.
	 */
	public final void scheduleAll() {
		// 排除所有闹钟
		for (int deviceIndex = 0; deviceIndex < 8; deviceIndex++) {
			//排除所有闹钟
			cancelAlarm(deviceIndex);
			if (AppState.sensorValues[deviceIndex] == 1) {
				ToastUtil.init();
			} else {
				for (int i = 0; i < 3; i++) {
					//每一个枚举闹钟为零
					AppState.reminderGrid[deviceIndex][i] = 0;
				}
			}
		}
		// planBits feeds grid column 0 and scheduleBits feeds column 1, each only when its type
		// flag equals "1".
		if ((AppState.planType != null)&&AppState.planType.equals("1")) {
			AppState.doctorInfo.scheduleWeek(0, AppState.planBits);
		}

		if ((AppState.scheduleType != null)&&AppState.scheduleType.equals("1")){
			AppState.doctorInfo.scheduleWeek(1, AppState.scheduleBits);
		}

		// The third source runs only when the selected list item's end time is "1", and
		// selectedDeviceIndex must then be a valid index into scheduleList.
		if ((AppState.scheduleList != null)&&(AppState.selectedDeviceIndex!=-1)&&((DrugItem) AppState.scheduleList
				.get(AppState.selectedDeviceIndex)).getEndTime()!=null&&
				((DrugItem) AppState.scheduleList.get(AppState.selectedDeviceIndex)).getEndTime().equals("1")) {
			// 整串时间点逐位设置，不按星期截取
			AlarmScheduler scheduler = AppState.doctorInfo;
			String clockStr = AppState.doctorCode;
			String message = "ClockStr " + clockStr;
			ToastUtil.init();
			// Unlike scheduleWeek, doctorCode's characters map straight to alarm ids 0 onward in
			// grid column 2. Characters past the eighth give slot numbers above 8, and
			// scheduleSlot drops them.
			char chs[] = clockStr.toCharArray();
			for (int i = 0; i < chs.length; i++) {
				int slotIndex = i + 1;
				if (scheduler.parser.parse(Character.toString(chs[i])) == 1) {
					scheduler.scheduleSlot(2, i, slotIndex);
				}
			}
		}
	}

	/**
	 * alarmManager is fetched here if setAlarm has not run yet. The
	 * match is by request code deviceIndex with the alarm's action.
	 */
	private void cancelAlarm(int deviceIndex) {
		String message = "clockCancel：" + deviceIndex;
		ToastUtil.init();
		// Ids with sensorValues 1 are left alone, as in setAlarm, which does not arm them either.
		if (AppState.sensorValues[deviceIndex] == 1) {
			ToastUtil.init();
			return;
		}
		Intent intent = new Intent("android.intent.action.START_MY_APP_ALARM_" + deviceIndex);
        // Extras are not part of PendingIntent matching, so this finds the one from setAlarm with
        // the same request code and action.
        PendingIntent sender = PendingIntent.getBroadcast(context,	deviceIndex, intent, 0);
		if (alarmManager == null) {
			alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		}
		if (alarmManager != null) {
			alarmManager.cancel(sender);
		}
	}

	/* 清除一个槽的闹钟 */
	public final void clearSlot(int i) {
		// Clears grid column i (0 to 2) in all eight rows and cancels the alarm of any row left
		// with no column set. A row [1,0,1] becomes [0,0,1] after clearSlot(0) and keeps its
		// alarm. A later clearSlot(2) empties it and cancels the id stored in sensorStates for
		// that row.
		for (int j = 0; j < 8; j++) {
			AppState.reminderGrid[j][i] = 0;
			if (AppState.reminderGrid[j][0] == 0
					&& AppState.reminderGrid[j][1] == 0
					&& AppState.reminderGrid[j][2] == 0) {
				cancelAlarm(AppState.sensorStates[j]);
			}
		}
	}

	/*
	 * 设置闹钟
	 */
	public final void setAlarm(int arg, int hour, int minute) {

		// Arms a one-shot RTC_WAKEUP alarm for id arg at the next hour:minute. arg must be 0 to 7;
		// any other value leaves intent null, and putExtra throws.
		alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		calendar.set(Calendar.HOUR_OF_DAY, hour);
		calendar.set(Calendar.MINUTE, minute);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);

		// If the time has already passed today, the alarm moves to tomorrow: at 21:00, hour 8 and
		// minute 0 give tomorrow 08:00. The lenient Calendar rolls past the year's last day into
		// January.
		if (System.currentTimeMillis() > calendar.getTimeInMillis()) {
			calendar.set(Calendar.DAY_OF_YEAR,calendar.get(Calendar.DAY_OF_YEAR) + 1);
		}
		Intent intent = null;
		switch (arg) {
		case 0:
			intent = new Intent(alarmAction0);
			break;
		case 1:
			intent = new Intent(alarmAction1);
			break;
		case 2:
			intent = new Intent(alarmAction2);
			break;
		case 3:
			intent = new Intent(alarmAction3);
			break;
		case 4:
			intent = new Intent(alarmAction4);
			break;
		case 5:
			intent = new Intent(alarmAction5);
			break;
		case 6:
			intent = new Intent(alarmAction6);
			break;
		case 7:
			intent = new Intent(alarmAction7);
			break;
		}
		
		intent.putExtra("id", arg);
		intent.putExtra("year", calendar.get(Calendar.YEAR));
		// Calendar.MONTH is zero-based, so this extra carries 1 to 12.
		intent.putExtra("month", calendar.get(Calendar.MONTH) + 1);
		intent.putExtra("day", calendar.get(Calendar.DAY_OF_MONTH));
		intent.putExtra("hour", hour);
		intent.putExtra("minute", minute);
        // FLAG_UPDATE_CURRENT replaces the extras of an existing pending intent with the same
        // request code and action, so rescheduling an id overwrites its time.
        PendingIntent sender = PendingIntent.getBroadcast(context, arg, intent, PendingIntent.FLAG_UPDATE_CURRENT);

		// The pending intent is still created for ids with sensorValues 1, but no alarm is armed
		// for them.
		if (AppState.sensorValues[arg] == 1) {
			ToastUtil.init();
		} else {
			alarmManager.set(AlarmManager.RTC_WAKEUP,calendar.getTimeInMillis(),sender);
		}

	}
}
