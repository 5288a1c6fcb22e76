/*
 * A WheelTextAdapter subclass for the date wheels that keeps the parent's per-index view cache and
 * the larger text size for the initial item.
 */
package com.ralvalix.jkezt.widget;

import android.content.Context;

import com.ralvalix.jkezt.wheel.widget.adapters.WheelTextAdapter;

import java.util.ArrayList;

/**
 * 年、月、日波轮的文字项
 */
final class DateWheelAdapter extends WheelTextAdapter {
	DateWheelAdapter(DateWheelDialog dialog, Context context, ArrayList<String> items, int currentItem, int maxTextSize, int minTextSize) {
		super(context, items, currentItem, maxTextSize, minTextSize);
	}
}
