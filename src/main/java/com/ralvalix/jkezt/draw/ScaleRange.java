/*
 * Mutable min and max fields kept beside the FatThreadView passed in.
 */
package com.ralvalix.jkezt.draw;

/**
 * 体脂趋势图当前指标的最小值和最大值
 */
final class ScaleRange {
	final FatThreadView view;
	float min;
	float max;

	ScaleRange(FatThreadView view) {
		this.view = view;
	}
}
