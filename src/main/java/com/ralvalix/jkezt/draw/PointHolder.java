/*
 * Mutable x and y coordinates with package access, set directly.
 */
package com.ralvalix.jkezt.draw;

/**
 * 体脂趋势图上一个点的屏幕坐标
 */
final class PointHolder {
	float x;
	float y;
}
