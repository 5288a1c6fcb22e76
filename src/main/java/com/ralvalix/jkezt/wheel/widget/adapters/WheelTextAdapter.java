/*
 * Builds and caches one TextView per index for a wheel. Each view's text size is set once, at
 * creation, depending on whether its index equals the currentItem fixed in the constructor. Views
 * are created lazily by getItem, appended to itemViews and never rebuilt, so later size changes
 * must be made on these views directly.
 */
package com.ralvalix.jkezt.wheel.widget.adapters;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 波轮的文字项：每项一个 TextView，按下标缓存，当前项用大字号，其余用小字号。
 * 对话框通过 getItemViews 取已建好的项来改变字号。
 */
public class WheelTextAdapter {
	private final Context context;
	private final ArrayList<String> items;
	private final int currentItem;
	private final int maxTextSize;
	private final int minTextSize;
	/**
	 * Keyed by index; together with itemViews it holds every view made so far.
	 */
	private final SparseArray<TextView> cache = new SparseArray<TextView>();
	private final ArrayList<View> itemViews = new ArrayList<View>();

	public WheelTextAdapter(Context context, ArrayList<String> items, int currentItem, int maxTextSize, int minTextSize) {
		this.context = context;
		this.items = items;
		this.currentItem = currentItem;
		this.maxTextSize = maxTextSize;
		this.minTextSize = minTextSize;
	}

	public int getItemsCount() {
		return items.size();
	}

	public String getItemText(int index) {
		return items.get(index);
	}

	/**
	 * 同一下标总是返回同一个视图，所以改过的字号在滚动后仍保留
	 */
	public View getItem(int index) {
		TextView view = cache.get(index);
		if (view == null) {
			view = new TextView(context);
			view.setGravity(Gravity.CENTER);
			view.setTextColor(Color.DKGRAY);
			view.setPadding(0, 8, 0, 8);
			// getItemText throws IndexOutOfBoundsException for an index outside the list.
			view.setText(getItemText(index));
			// The size is set only here. If the wheel's current item changes later, existing views
			// are not resized.
			view.setTextSize(index == currentItem ? maxTextSize : minTextSize);
			cache.put(index, view);
			// The order of itemViews follows first access, not index order.
			itemViews.add(view);
		}
		return view;
	}

	/**
	 * 已经建好的项视图
	 */
	public ArrayList<View> getItemViews() {
		return itemViews;
	}
}
