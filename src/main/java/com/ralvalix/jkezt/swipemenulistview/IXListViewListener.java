/*
 * Called by XListView when a pull-to-refresh or a load-more request starts.
 */
package com.ralvalix.jkezt.swipemenulistview;

/**
 * 列表下拉刷新、加载更多
 */
public interface IXListViewListener {
	void onRefresh();

	void onLoadMore();
}
