/*
 * Splits getView into creating a row only when no recycled view is offered and binding data on
 * every call, so bindView must reset every piece of row state it uses.
 */
package com.ralvalix.jkezt.swipemenulistview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * 带侧滑菜单的列表适配器：子类创建行视图并绑定数据，复用的行只重新绑定
 */
public abstract class SwipeMenuBaseAdapter extends BaseAdapter {

	public abstract View createView(int position);

	public abstract void bindView(int position, View view);

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView == null ? createView(position) : convertView;
		bindView(position, view);
		return view;
	}
}
