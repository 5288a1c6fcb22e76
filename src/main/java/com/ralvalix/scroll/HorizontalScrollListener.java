/*
 * Callback that receives the new horizontal scroll offset whenever it changes.
 */
package com.ralvalix.scroll;

/**
 * 滚动监听器
 */
public interface HorizontalScrollListener {
	public void onHorizontalScrolled(int horizontalScroll);
}
