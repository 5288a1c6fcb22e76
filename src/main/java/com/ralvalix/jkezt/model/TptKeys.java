/*
 * Preference key names for the body temperature max and min.
 */
package com.ralvalix.jkezt.model;

/**
 * 体温预警范围的本地配置键
 */
public final class TptKeys {
	public static final String MAX_TPT = "tpt_max_tpt";
	public static final String MIN_TPT = "tpt_min_tpt";
}
