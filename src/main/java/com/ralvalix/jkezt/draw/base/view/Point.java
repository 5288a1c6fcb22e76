/*
 * Mutable x and y coordinates with package access, set directly.
 */
package com.ralvalix.jkezt.draw.base.view;

/**
 * 图表上一个点的屏幕坐标
 */
final class Point {
	float x;
	float y;
}
