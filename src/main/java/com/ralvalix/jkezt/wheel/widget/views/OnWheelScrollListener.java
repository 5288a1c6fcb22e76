/*
 * Callbacks that bracket one scroll, each fired once per start or finish.
 */
package com.ralvalix.jkezt.wheel.widget.views;

/**
 * 波轮开始滚动与停稳（对齐到某一项）时回调
 */
public interface OnWheelScrollListener {
	void onScrollingStarted(WheelView wheel);

	void onScrollingFinished(WheelView wheel);
}
