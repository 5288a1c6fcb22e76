/*
 * Static helpers for the OS API level, the screen width in pixels and the installed version name.
 */
package com.ralvalix.jkezt.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * 应用与屏幕信息
 */
public final class ScreenUtils {

	/**
	 * BLE 需要的最低系统版本 (API 18, Android 4.3)
	 */
	public static final Integer MIN_OS_VERSION = 18;

	/**
	 * 系统的 API 版本号
	 */
	public static int sdkVersion = Build.VERSION.SDK_INT;

	/**
	 * 系统的 API 版本号
	 */
	public static Integer getOsVersion() {
		return Build.VERSION.SDK_INT;
	}

	/**
	 * 屏幕宽度 (像素)
	 */
	public static int getScreenWidth(Activity activity) {
		return activity.getResources().getDisplayMetrics().widthPixels;
	}

	/**
	 * 当前安装的版本名，如 2.5；读取失败时为空串
	 */
	public static String getVersionName(Context context) {
		try {
			// Flag 0 asks for no extra package details. versionName can still be null if the
			// manifest sets none, and a missing package yields the empty string instead.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}
}
