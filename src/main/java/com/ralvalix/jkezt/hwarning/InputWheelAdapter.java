/*
 * Subclasses WheelTextAdapter for InputRangeDialog. The dialog argument is not stored; the items,
 * starting index and both text sizes go straight to the base class.
 */
package com.ralvalix.jkezt.hwarning;

import android.content.Context;

import com.ralvalix.jkezt.wheel.widget.adapters.WheelTextAdapter;

import java.util.ArrayList;

/**
 * 录入数值波轮(整数位、两位小数)的数值项
 */
final class InputWheelAdapter extends WheelTextAdapter {
	InputWheelAdapter(InputRangeDialog dialog, Context context, ArrayList<String> items, int currentItem, int maxTextSize, int minTextSize) {
		super(context, items, currentItem, maxTextSize, minTextSize);
	}
}
