/*
 * Preference key names for max/min limits of tc, hdl, ldl and tg; the strings themselves are the
 * stored keys, so editing one orphans values saved under it.
 */
package com.ralvalix.jkezt.model;

/**
 * 血脂预警范围的本地配置键
 */
public final class LipidKeys {
	public static final String MAX_TC = "lipid_max_tc";
	public static final String MIN_TC = "lipid_min_tc";
	public static final String MAX_HDL = "lipid_max_hdl";
	public static final String MIN_HDL = "lipid_min_hdl";
	public static final String MAX_LDL = "lipid_max_ldl";
	public static final String MIN_LDL = "lipid_min_ldl";
	public static final String MAX_TG = "lipid_max_tg";
	public static final String MIN_TG = "lipid_min_tg";
}
