/*
 * Static helpers that trim a string and parse it as an int or float, format a float to one
 * decimal, and join two bytes into an unsigned 16-bit value. Every int method here ends in
 * parseInt(String) and every float method in parseFloat, so they all trim and throw the same way.
 */
package com.common.util.text.parse;

import java.text.DecimalFormat;

/**
 * 字符串与数字互转（旧代码在许多包名下引用的同一个转换类）。
 */
public class DateParser {

	public DateParser() {
	}

	public static int parseInt(String s) {
		// Whitespace is trimmed first, so " 42 " gives 42. A null string throws
		// NullPointerException and non-numeric text throws NumberFormatException.
		return Integer.parseInt(s.trim());
	}

	public static int parseInt(String s, int radix) {
		return Integer.parseInt(s.trim(), radix);
	}

	public static int toInt(String s) {
		return parseInt(s);
	}

	public static int parseNumber(String s) {
		return parseInt(s);
	}

	public static int parseDigit(String s) {
		return parseInt(s);
	}

	public static int parseId(String s) {
		return parseInt(s);
	}

	public static int parseLimit(String s) {
		return parseInt(s);
	}

	public static int DateTimeToYMDString(String s) {
		return parseInt(s);
	}

	public static float parseFloat(String s) {
		return Float.parseFloat(s.trim());
	}

	public static float toFloat(String s) {
		return parseFloat(s);
	}

	public static float parseValue(String s) {
		return parseFloat(s);
	}

	public static int parseDecimal(String s) {
		return parseInt(s);
	}

	public static float toFloatValue(String s) {
		return parseFloat(s);
	}

	public static float parseThreshold(String s) {
		return parseFloat(s);
	}

	public static float a2Float(String s) {
		return parseFloat(s);
	}

	public static float convert(String s) {
		return parseFloat(s);
	}

	public static float parse(String s) {
		return parseFloat(s);
	}

	// 保留一位小数
	public static String format(float f) {
		// One digit always stays after the point, so 72.46f gives "72.5" and 3f gives "3.0".
		return new DecimalFormat("0.0").format(f);
	}

	public static String formatFloat(float f) {
		return format(f);
	}

	// 高字节在前的两个字节拼成无符号整数
	public static int bytesToInt(byte hi, byte lo) {
		// Masking with 0xFF stops sign extension: 0x01 and 0xF4 give 500, and two bytes of -1 give
		// 65535, never a negative number.
		return ((hi & 0xFF) << 8) | (lo & 0xFF);
	}
}
