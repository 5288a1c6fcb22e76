package com.ralvalix.jkezt.config;

/**
 * 本地配置文件名
 */
public final class PrefsConstants {
	// 用户信息与登录状态保存在此 SharedPreferences 中
	public static final String PREFS_NAME = "jkez_user";
}
