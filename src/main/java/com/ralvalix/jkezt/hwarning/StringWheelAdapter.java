/*
 * Subclasses WheelTextAdapter for LipidWheelDialog. The dialog argument is dropped, and the items,
 * starting index and both text sizes go to the base class.
 */
package com.ralvalix.jkezt.hwarning;

import android.content.Context;

import com.ralvalix.jkezt.wheel.widget.adapters.WheelTextAdapter;

import java.util.ArrayList;

/**
 * 波轮的文本项
 */
final class StringWheelAdapter extends WheelTextAdapter {
	StringWheelAdapter(LipidWheelDialog dialog, Context context, ArrayList<String> items, int currentItem, int maxTextSize, int minTextSize) {
		super(context, items, currentItem, maxTextSize, minTextSize);
	}
}
