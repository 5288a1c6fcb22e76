package com.ralvalix.jkezt.hwarning;

/**
 * 整数范围选择确定后回调（上限、下限）
 */
public interface WarningRangeCallback {
	void onRangeChanged(int maxValue, int minValue);
}
