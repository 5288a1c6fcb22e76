/*
 * Preference key names for four blood sugar periods, each a max and min; the strings are the
 * stored keys, so changing one makes values saved under the old text unreachable.
 */
package com.ralvalix.jkezt.model;

/**
 * 血糖预警范围的本地配置键
 */
public final class BloodSugarKeys {
	public static final String MORNING_MAX = "blood_sugar_morning_max";
	public static final String MORNING_MIN = "blood_sugar_morning_min";
	public static final String AC_MAX = "blood_sugar_ac_max";
	public static final String AC_MIN = "blood_sugar_ac_min";
	public static final String PBG_MAX = "blood_sugar_pbg_max";
	public static final String PBG_MIN = "blood_sugar_pbg_min";
	public static final String QN_MAX = "blood_sugar_qn_max";
	public static final String QN_MIN = "blood_sugar_qn_min";
}
