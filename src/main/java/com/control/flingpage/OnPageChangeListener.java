/*
 * DefinedScrollView.setCurrentPage calls this only when the page index has changed.
 */
package com.control.flingpage;

/**
 * DefinedScrollView 换屏时的回调（参数为新屏的序号）.
 */
public interface OnPageChangeListener {
	void onPageSelected(int page);
}
