/*
 * Subclasses WheelTextAdapter for ValueRangeDialog. The dialog argument is not stored; the items,
 * starting index and both text sizes go straight to the base class.
 */
package com.ralvalix.jkezt.hwarning;

import android.content.Context;

import com.ralvalix.jkezt.wheel.widget.adapters.WheelTextAdapter;

import java.util.ArrayList;

/**
 * 整数与小数波轮的数值项
 */
final class ValueWheelAdapter extends WheelTextAdapter {
	ValueWheelAdapter(ValueRangeDialog dialog, Context context, ArrayList<String> items, int currentItem, int maxTextSize, int minTextSize) {
		super(context, items, currentItem, maxTextSize, minTextSize);
	}
}
