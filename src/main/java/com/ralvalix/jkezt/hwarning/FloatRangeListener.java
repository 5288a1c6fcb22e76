package com.ralvalix.jkezt.hwarning;

/**
 * 小数范围（血糖）选择确定后回调（上限、下限）
 */
public interface FloatRangeListener {
	void onResult(float maxValue, float minValue);
}
