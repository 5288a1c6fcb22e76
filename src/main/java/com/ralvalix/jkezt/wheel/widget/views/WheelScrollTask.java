/*
 * WheelView posts this each frame; stepScroll reposts it until the animation ends.
 */
package com.ralvalix.jkezt.wheel.widget.views;

/**
 * 每帧推进一次波轮的惯性滚动或对齐动画
 */
final class WheelScrollTask implements Runnable {
	final WheelView wheel;

	WheelScrollTask(WheelView wheel) {
		this.wheel = wheel;
	}

	@Override
	public void run() {
		wheel.stepScroll();
	}
}
