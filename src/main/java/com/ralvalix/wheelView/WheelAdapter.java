/*
 * Supplies a wheel's item count, each item's text by index, and the longest text length.
 */
package com.ralvalix.wheelView;

/**
 * 滚轮的数据源
 */
public interface WheelAdapter {
	int getItemsCount();

	String getItem(int index);

	int getMaximumLength();
}
