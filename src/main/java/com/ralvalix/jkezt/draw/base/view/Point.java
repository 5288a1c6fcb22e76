package com.ralvalix.jkezt.draw.base.view;

/**
 * 曲线上一个点的坐标
 */
final class Point {
	float x;
	float y;
}
