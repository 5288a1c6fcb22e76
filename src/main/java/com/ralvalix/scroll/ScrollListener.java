/*
 * Single-method callback that receives an int scroll offset.
 */
package com.ralvalix.scroll;

/**
 * ScrollView滚动监听器
 */
public interface ScrollListener {
	public void onScrolled(int horizontalScroll);
}
