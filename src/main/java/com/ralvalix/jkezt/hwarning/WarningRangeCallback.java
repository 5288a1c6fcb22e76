/*
 * Delivers a confirmed range as two ints, upper bound first.
 */
package com.ralvalix.jkezt.hwarning;

/**
 * 范围选择框确定后的结果：上限、下限
 */
public interface WarningRangeCallback {
	public void onRangeChanged(int max, int min);
}
