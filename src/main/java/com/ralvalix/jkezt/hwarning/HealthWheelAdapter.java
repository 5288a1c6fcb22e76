/*
 * Supplies the range dialog's wheels with text items. It passes the item list, the starting index
 * and the two text sizes straight to WheelTextAdapter.
 */
package com.ralvalix.jkezt.hwarning;

import android.content.Context;

import com.ralvalix.jkezt.wheel.widget.adapters.WheelTextAdapter;

import java.util.ArrayList;

/**
 * 范围选择框波轮的数值项
 */
final class HealthWheelAdapter extends WheelTextAdapter {
	HealthWheelAdapter(HealthRangeDialog dialog, Context context, ArrayList<String> items, int currentItem, int maxTextSize, int minTextSize) {
		super(context, items, currentItem, maxTextSize, minTextSize);
	}
}
