/*
 * Supplies the blood sugar range wheels with text items. It passes the item list, the starting
 * index and the two text sizes straight to WheelTextAdapter.
 */
package com.ralvalix.jkezt.hwarning;

import android.content.Context;

import com.ralvalix.jkezt.wheel.widget.adapters.WheelTextAdapter;

import java.util.ArrayList;

/**
 * 血糖范围波轮的数值项
 */
final class FloatWheelAdapter extends WheelTextAdapter {
	FloatWheelAdapter(BloodSugarWheelDialog dialog, Context context, ArrayList<String> items, int currentItem, int maxTextSize, int minTextSize) {
		super(context, items, currentItem, maxTextSize, minTextSize);
	}
}
