/*
 * Adapter over a caller-owned MenuListData list: each row view is inflated once, then reused, and
 * refilled from the item at its position on every call.
 */
package com.ralvalix.jkezt.menulist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvalix.account.R;

import java.util.ArrayList;

/**
 * 侧滑菜单列表：图标、标题，isVisible 决定条目下的分隔线
 */
public final class MenuListAdapter extends BaseAdapter {
	private Context context;
	/**
	 * The list is held by reference, so caller edits appear after notifyDataSetChanged.
	 */
	private ArrayList<MenuListData> items;

	public MenuListAdapter(Context context, ArrayList<MenuListData> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Position doubles as id, so ids change when items move.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.ls_jkez_menu_list_item, parent, false);
		}
		MenuListData data = items.get(position);
		((ImageView) view.findViewById(R.id.iv_icon)).setImageResource(data.getMenuId());
		((TextView) view.findViewById(R.id.tv_title)).setText(data.getTitle());
		// GONE rather than INVISIBLE, so a hidden line takes no space in the row.
		view.findViewById(R.id.line).setVisibility(data.isVisible() ? View.VISIBLE : View.GONE);
		return view;
	}
}
