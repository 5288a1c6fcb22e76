package com.ralvalix.jkezt.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用与屏幕信息
 */
public final class ScreenUtils {

	/**
	 * 当前安装的版本名，如 2.5；读取失败时为空串
	 */
	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}
}
