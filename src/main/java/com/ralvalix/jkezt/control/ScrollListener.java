/*
 * Argument-less callback that MyWebView fires after each scroll change.
 */
package com.ralvalix.jkezt.control;

/**
 * MyWebView 滚动时回调
 */
public interface ScrollListener {
	void onScrollChanged();
}
