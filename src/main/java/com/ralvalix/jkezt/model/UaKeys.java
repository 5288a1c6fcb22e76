/*
 * Preference key names for the uric acid max and min.
 */
package com.ralvalix.jkezt.model;

/**
 * 尿酸预警范围的本地配置键
 */
public final class UaKeys {
	public static final String MAX_UA = "ua_max_ua";
	public static final String MIN_UA = "ua_min_ua";
}
