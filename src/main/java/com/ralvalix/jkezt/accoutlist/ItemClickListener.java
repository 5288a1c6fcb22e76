/*
 * Delete button of one row's swipe menu, bound at creation to the adapter, the row position and
 * the swipe layout.
 */
package com.ralvalix.jkezt.accoutlist;

import android.view.View;

import com.ralvalix.jkezt.swipemenulistview.SwipeLayout;

/**
 * 侧滑菜单的删除按钮
 */
final class ItemClickListener implements View.OnClickListener {
	final AccountListAdapter adapter;
	final int position;
	final SwipeLayout swipeLayout;

	ItemClickListener(AccountListAdapter adapter, int position, SwipeLayout swipeLayout) {
		this.adapter = adapter;
		this.position = position;
		this.swipeLayout = swipeLayout;
	}

	@Override
	public void onClick(View v) {
		// The menu closes first. If the adapter has no listener set, nothing is deleted.
		swipeLayout.close();
		if (adapter.listener != null) {
			adapter.listener.deleteAccount(position);
		}
	}
}
