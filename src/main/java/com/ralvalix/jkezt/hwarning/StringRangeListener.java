/*
 * Receives the chosen lipid range as two unparsed strings.
 */
package com.ralvalix.jkezt.hwarning;

/**
 * 血脂预警范围选择结果：先上限后下限
 */
public interface StringRangeListener {
	void onResult(String max, String min);
}
