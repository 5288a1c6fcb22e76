/*
 * Preference key names for weight, fat, visceral fat and water limits in max/min pairs; changing a
 * string's text leaves values saved under the old key unread.
 */
package com.ralvalix.jkezt.model;

/**
 * 身体成分预警范围的本地配置键
 */
public final class BodyCompKeys {
	public static final String MAX_WEIGHT = "body_comp_max_weight";
	public static final String MIN_WEIGHT = "body_comp_min_weight";
	public static final String MAX_FAT = "body_comp_max_fat";
	public static final String MIN_FAT = "body_comp_min_fat";
	public static final String MAX_VISCERAL_FAT = "body_comp_max_visceral_fat";
	public static final String MIN_VISCERAL_FAT = "body_comp_min_visceral_fat";
	public static final String MAX_WATER = "body_comp_max_water";
	public static final String MIN_WATER = "body_comp_min_water";
}
