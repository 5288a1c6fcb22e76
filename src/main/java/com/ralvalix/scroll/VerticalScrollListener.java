/*
 * Callback that receives the new vertical scroll offset each time it changes.
 */
package com.ralvalix.scroll;

/**
 * 滚动监听器
 */
public interface VerticalScrollListener {
	public void onVerticalScrolled(int verticalScroll);
}
