/*
 * Receives a confirmed range as two plain ints rather than strings.
 */
package com.ralvalix.jkezt.hwarning;

/**
 * 整数范围选择确定后回调（上限、下限）
 */
public interface IntRangeListener {
	void onValueSelected(int maxValue, int minValue);
}
