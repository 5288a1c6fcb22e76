/*
 * Translates GestureDetector events into WheelView calls: touch-down stops any running animation,
 * drags move the content, and flings start inertial scrolling.
 */
package com.ralvalix.jkezt.wheel.widget.views;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 把拖动和甩动交给波轮
 */
final class WheelGestureListener extends GestureDetector.SimpleOnGestureListener {
	final WheelView wheel;

	WheelGestureListener(WheelView wheel) {
		this.wheel = wheel;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		wheel.stopScroll();
		// GestureDetector only reports the later scroll and fling events if onDown returns true.
		return true;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		// distanceY 为上一次位置减去当前位置，手指下移时为负，内容随之下移
		wheel.dragBy((int) -distanceY);
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		wheel.fling((int) velocityY);
		return true;
	}
}
