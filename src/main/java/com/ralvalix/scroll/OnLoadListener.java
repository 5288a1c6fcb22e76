/*
 * Callback with no arguments, fired to start a refresh or a load of more content.
 */
package com.ralvalix.scroll;

/**
 * 加载监听器
 */
public interface OnLoadListener {
	public void onTrigger();
}
