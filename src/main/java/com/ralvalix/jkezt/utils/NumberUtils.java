/*
 * Small conversions between text and numbers: lenient integer and float parsing that falls back to
 * 0, rounding and fixed-decimal formatting, hex and byte helpers, and text helpers such as hashing
 * and URL encoding. The parse methods that go through isEmpty accept null, while parseFloat,
 * hexToBytes, hexToAscii, formatHex, split and cleanField use their argument directly and throw on
 * null.
 */
package com.ralvalix.jkezt.utils;

import java.net.URLEncoder;
import java.security.MessageDigest;

/**
 * 字符串与数字的转换
 */
public final class NumberUtils {

	public static boolean isEmpty(String text) {
		// Whitespace-only text counts as empty, so "  " parses to 0.
		return text == null || text.trim().length() == 0;
	}

	/**
	 * 转换失败或为空时返回0
	 */
	public static int parseInt(String text) {
		if (isEmpty(text)) {
			return 0;
		}
		try {
			// Text is trimmed first, so " 42 " gives 42; values outside the int range throw and
			// give 0.
			return Integer.parseInt(text.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * 按进制转换 (如 16 进制的 "1A"), 转换失败或为空时返回0
	 */
	public static int parseInt(String text, int radix) {
		if (isEmpty(text)) {
			return 0;
		}
		try {
			return Integer.parseInt(text.trim(), radix);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * 转换失败时抛出 NumberFormatException (解析设备数据时据此判为无效数据)
	 */
	public static float parseFloat(String text) {
		// Null input throws NullPointerException from trim rather than NumberFormatException.
		return Float.parseFloat(text.trim());
	}

	/**
	 * 保留两位小数
	 */
	public static float roundValue(float value) {
		// Scales by 100, rounds halves up, then scales back: 65.456 becomes 6545.6, then 6546,
		// then 65.46. Float precision can still leave tiny errors.
		return Math.round(value * 100) / 100f;
	}

	/**
	 * 文本数值保留两位小数, 如 "65.5" → 65.5
	 */
	public static float round(String text) {
		return roundValue(parseFloat(text));
	}

	/**
	 * 保留一位小数的文本, 如 5.64 → "5.6"
	 */
	public static String formatFloat(float value) {
		// Uses the default locale, so the decimal mark may be a comma; formatOneDecimal fixes
		// Locale.US instead.
		return String.format("%.1f", value);
	}

	/**
	 * 高字节在前的两个字节合成一个无符号数, 如 0x01 0x2C → 300
	 */
	public static int bytesToInt(byte high, byte low) {
		// Masking with 0xFF stops sign extension, so the result always lies between 0 and 65535;
		// without it, byte 0x80 would act as -128.
		return ((high & 0xFF) << 8) | (low & 0xFF);
	}

	/**
	 * 去掉设备报告字段中的空白
	 */
	public static String cleanField(String text) {
		return text.replaceAll("\\s", "");
	}

	/**
	 * 十六进制文本转为字节, 如 "AA09" → {0xAA, 0x09}
	 */
	public static byte[] hexToBytes(String hex) {
		// An odd-length string ignores its last character, and a pair that is not hex throws
		// NumberFormatException.
		byte[] bytes = new byte[hex.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
		}
		return bytes;
	}

	/**
	 * 十六进制文本转为 ASCII 文本, 如 "4F4B" → "OK"
	 */
	public static String hexToAscii(String hex) {
		StringBuilder sb = new StringBuilder(hex.length() / 2);
		for (byte b : hexToBytes(hex)) {
			// Each byte becomes the char with the same value from 0 to 255, so bytes are read as
			// Latin-1.
			sb.append((char) (b & 0xFF));
		}
		return sb.toString();
	}

	/**
	 * 十六进制文本每个字节之间加空格, 如 "1A05" → "1A 05"
	 */
	public static String formatHex(String hex) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < hex.length(); i += 2) {
			if (i > 0) {
				sb.append(' ');
			}
			// min keeps an odd trailing character, so "1A0" gives "1A 0".
			sb.append(hex, i, Math.min(i + 2, hex.length()));
		}
		return sb.toString();
	}

	/**
	 * 按分隔符拆分 (如 "1994-01-01" 按 "-")
	 */
	public static String[] split(String text, String separator) {
		// quote makes separators such as "." match literally instead of as a regex; String.split
		// drops trailing empty fields.
		return text.split(java.util.regex.Pattern.quote(separator));
	}

	/**
	 * 替换全部 target，text 为空时返回原值
	 */
	public static String replace(String text, String target, String replacement) {
		return text == null ? null : text.replace(target, replacement);
	}

	/**
	 * 按给定算法（如 "SHA-256"）计算摘要，返回小写十六进制串
	 */
	public static String hash(String text, String algorithm) {
		try {
			// Each byte is masked and padded to two digits, so a SHA-256 digest gives 64
			// characters. An unknown algorithm or null text returns an empty string.
			byte[] digest = MessageDigest.getInstance(algorithm).digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * URL编码（UTF-8），用于放在请求参数中的文本
	 */
	public static String encode(String text) {
		try {
			return URLEncoder.encode(text, "UTF-8");
		} catch (Exception e) {
			// On failure, including null text, the input is returned unchanged.
			return text;
		}
	}

	/**
	 * 时间中的数字连成文件名用的时间串，如 2016-05-01 08:30:00 → 20160501083000
	 */
	public static String formatDate(String time) {
		// Every non-digit character is removed, and null gives an empty string.
		return time == null ? "" : time.replaceAll("[^0-9]", "");
	}

	/**
	 * 服务器给出的文件路径统一用 / 分隔
	 */
	public static String formatPath(String path) {
		// Every backslash becomes a forward slash, and null stays null.
		return path == null ? null : path.replace('\\', '/');
	}

	/**
	 * 转换失败或为空时返回0
	 */
	public static float parseNumber(String text) {
		if (isEmpty(text)) {
			return 0;
		}
		try {
			// Unlike parseFloat, null, blank or malformed text all give 0 here.
			return Float.parseFloat(text.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * 保留一位小数，如 12 → "12.0"
	 */
	public static String formatOneDecimal(float value) {
		// Locale.US keeps the decimal mark as "." whatever the device locale is.
		return String.format(java.util.Locale.US, "%.1f", value);
	}

	/**
	 * 保留两位小数，如 12 → "12.00"
	 */
	public static String formatTwoDecimals(float value) {
		return String.format(java.util.Locale.US, "%.2f", value);
	}
}
