package com.ralvalix.jkezt.health.utils;

/**
 * 测量状态: NOMAL 测量结果, MEASURING 测量中, ERROR 测量错误
 */
public enum HealthMeasureState {
	NOMAL, MEASURING, ERROR
}
