/*
 * Delegates text-to-number parsing to NumberUtils.parseNumber.
 */
package com.ralvalix.jkezt.utils;

/**
 * 预警值文本转数字，空或无法解析时为0
 */
public final class ValueParser {

	/**
	 * 小数文本取整数部分，如 "60.0" → 60
	 */
	public static int parseInteger(String text) {
		// The cast truncates toward zero, so a parsed -1.7 becomes -1.
		return (int) parseDecimal(text);
	}

	public static float parseDecimal(String text) {
		return NumberUtils.parseNumber(text);
	}
}
