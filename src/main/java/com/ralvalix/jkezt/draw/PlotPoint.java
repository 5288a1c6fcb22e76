/*
 * Mutable x and y coordinates with package access, set directly.
 */
package com.ralvalix.jkezt.draw;

/**
 * 图表上一个点的屏幕坐标
 */
final class PlotPoint {
	float x;
	float y;
}
