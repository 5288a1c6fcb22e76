/*
 * A thin SimpleAdapter subclass. Rows bind as in SimpleAdapter, refresh redraws them, and
 * setClickedType stores only the last type it was given.
 */
package com.ralvalix.control;

import android.content.Context;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

/**
 * 今日任务列表的适配器：行按 keys/ids 填写（图片、类别、内容、提醒时间）。
 * 点击的类别（1 饮食，2 运动，3 其他）由 setClickedType 记下；调用方没有显示它的用处。
 */
public class TaskListAdapter extends SimpleAdapter {
	private int clickedType;

	public TaskListAdapter(Context context, List<? extends Map<String, ?>> data, int layout, String[] keys, int[] ids) {
		super(context, data, layout, keys, ids);
	}

	public void setClickedType(int type) {
		this.clickedType = type;
	}

	/**
	 * SimpleAdapter reads the list passed to the constructor, so the caller changes that list and
	 * then calls refresh to redraw.
	 */
	public void refresh() {
		notifyDataSetChanged();
	}
}
