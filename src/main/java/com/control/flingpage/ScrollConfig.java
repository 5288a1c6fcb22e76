package com.control.flingpage;

/**
 * 翻页控件的全局开关: 手指横向滑动时置为 true.
 */
public final class ScrollConfig {
	public static boolean touchDisabled = false;
}
