/*
 * Formats and parses date strings with fixed patterns in the China locale. formatTime brings three
 * accepted input shapes to the full yyyy-MM-dd HH:mm:ss form. parseDate builds on it, so loosely
 * written input still parses, and it falls back to the current time. The getWeek overloads turn a
 * date into a weekday index or name, or count whole days between two times.
 */
package com.ralvalix.jkezt.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间的格式化与解析
 */
public final class DateUtils {
	static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

	/**
	 * 当前时间，如 2016-05-01 08:30:00
	 */
	public static String getCurrentDate() {
		return new SimpleDateFormat(TIME_FORMAT, Locale.CHINA).format(new Date());
	}

	/**
	 * 当前时间戳，如 20160501083000
	 */
	public static String getTimeStamp() {
		return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
	}

	/**
	 * 把 yyyy-MM-dd[ HH:mm[:ss]] 的时间统一成 yyyy-MM-dd HH:mm:ss，无法解析时原样返回
	 */
	public static String formatTime(String time) {
		if (time == null) {
			return null;
		}
		// Patterns are tried from most to least specific with lenient parsing off. For example,
		// "yyyy-MM-dd HH:mm" input fails the first pattern, matches the second and comes back with
		// ":00" seconds added.
		for (String pattern : new String[] { TIME_FORMAT, "yyyy-MM-dd HH:mm", "yyyy-MM-dd" }) {
			try {
				SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
				format.setLenient(false);
				return new SimpleDateFormat(TIME_FORMAT, Locale.CHINA).format(format.parse(time.trim()));
			} catch (ParseException e) {
				// 尝试下一种格式
			}
		}
		// Text that no pattern accepts is returned unchanged rather than null.
		return time;
	}

	/**
	 * 日期，如 2016-05-01
	 */
	public static String formatDate(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
	}

	/**
	 * 时刻，如 08:30
	 */
	public static String formatTime(Date date) {
		return new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
	}

	/**
	 * 当前的小时与分钟
	 */
	public static int[] getCurrentHourMinute() {
		Calendar calendar = Calendar.getInstance();
		return new int[] { calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE) };
	}

	/**
	 * 解析 yyyy-MM-dd[ HH:mm[:ss]] 的时间，无法解析时返回当前日期
	 */
	public static Date parseDate(String date) {
		try {
			// Null input makes formatTime return null, so parse throws and the catch returns the
			// current time; any unparseable text ends the same way.
			return new SimpleDateFormat(TIME_FORMAT, Locale.CHINA).parse(formatTime(date));
		} catch (Exception e) {
			return new Date();
		}
	}

	private static final String[] WEEK_NAMES = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };

	/**
	 * 日期（yyyy-MM-dd）是星期几，0 为星期日
	 */
	public static int getWeek(String date) {
		Calendar calendar = Calendar.getInstance();
		// Midnight is appended so the full-time pattern can parse a bare yyyy-MM-dd date.
		calendar.setTime(parseDate(date + " 00:00:00"));
		// Calendar counts Sunday as 1, so subtracting 1 gives 0 for Sunday through 6 for Saturday,
		// matching the order of WEEK_NAMES.
		return calendar.get(Calendar.DAY_OF_WEEK) - 1;
	}

	public static String getWeek(int week) {
		// week must be 0 to 6; any other value throws ArrayIndexOutOfBoundsException.
		return WEEK_NAMES[week];
	}

	/**
	 * 按给定格式比较两个时间：第一个较晚时为正，较早为负，相同或无法解析为 0
	 */
	public static int compareDate(String first, String second, String format) {
		try {
			// One formatter parses both strings, so both must follow the given pattern.
			SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
			return sdf.parse(first).compareTo(sdf.parse(second));
		} catch (ParseException e) {
			return 0;
		}
	}

	/**
	 * 两个时间（同一格式）相隔的天数：second 晚于 first 为正，无法解析为 0
	 */
	public static long getWeek(String first, String second, String format) {
		try {
			SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
			// The millisecond difference divided by 86,400,000 is truncated toward zero; 36 hours
			// later gives 1, and 36 hours earlier gives -1.
			return (sdf.parse(second).getTime() - sdf.parse(first).getTime()) / 86400000L;
		} catch (ParseException e) {
			return 0;
		}
	}
}
