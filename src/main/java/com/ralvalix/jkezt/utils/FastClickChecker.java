package com.ralvalix.jkezt.utils;

import android.os.SystemClock;

/**
 * 防止连续快速点击
 */
public final class FastClickChecker {
	/**
	 * The field is static, so a single one-second window is shared by every caller in the process.
	 */
	private static long lastClickTime;

	/**
	 * 距上次点击不到 1 秒时返回 true
	 */
	public static boolean isFastClick() {
		long time = SystemClock.uptimeMillis();
		// A rejected click does not update lastClickTime, so the window always counts from the
		// last accepted click.
		if (time - lastClickTime < 1000) {
			return true;
		}
		lastClickTime = time;
		return false;
	}
}
