/*
 * Lets the heart rate range dialog return the chosen upper and lower limits as integers.
 */
package com.ralvalix.jkezt.hwarning;

/**
 * 心率范围选择确定后回调（上限、下限）
 */
public interface HeartRateSelectListener {
	void onValueSelected(int maxValue, int minValue);
}
