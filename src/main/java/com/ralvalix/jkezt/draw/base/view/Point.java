package com.ralvalix.jkezt.draw.base.view;

/**
 * 曲线上一个点在视图中的坐标
 */
final class Point {
	float x;
	float y;
}
