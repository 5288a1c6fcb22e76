/*
 * Key names under which SessionManager saves the six pressure and heart rate limits and init reads
 * them back, so both sides must keep using these constants.
 */
package com.ralvalix.jkezt.model;

/**
 * 血压预警范围的本地配置键
 */
public final class BpRangeKeys {
	public static final String MAX_SYSTOLIC = "bp_range_max_systolic";
	public static final String MAX_DIASTOLIC = "bp_range_max_diastolic";
	public static final String MIN_SYSTOLIC = "bp_range_min_systolic";
	public static final String MIN_DIASTOLIC = "bp_range_min_diastolic";
	public static final String MAX_HEART_RATE = "bp_range_max_heart_rate";
	public static final String MIN_HEART_RATE = "bp_range_min_heart_rate";
}
