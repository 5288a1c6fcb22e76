/*
 * Passes a tap on the footer row to startLoadMore, which ignores it while loading, when no
 * listener is set, or when the footer is hidden.
 */
package com.ralvalix.jkezt.swipemenulistview;

import android.view.View;

/**
 * 点击列表底部“查看更多”加载下一页
 */
final class XListViewFooterClickListener implements View.OnClickListener {
	final XListView listView;

	XListViewFooterClickListener(XListView listView) {
		this.listView = listView;
	}

	@Override
	public void onClick(View view) {
		listView.startLoadMore();
	}
}
