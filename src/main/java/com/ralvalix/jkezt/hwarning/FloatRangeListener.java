package com.ralvalix.jkezt.hwarning;

/**
 * 血糖范围波轮确定后回调: 上限, 下限
 */
public interface FloatRangeListener {
	public void onResult(float max, float min);
}
