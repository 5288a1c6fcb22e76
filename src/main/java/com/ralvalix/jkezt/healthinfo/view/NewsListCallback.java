/*
 * Merges one page of news into the list screen and ends the refresh in both the success and
 * failure cases. Page 0 replaces activity.items with the returned list and stores the first item's
 * date in topItemId. Later pages are appended to the list, and then the adapter is given the whole
 * list.
 */
package com.ralvalix.jkezt.healthinfo.view;

import com.ralvalix.jkezt.healthinfo.network.ListCallback;

import java.util.List;

/**
 * 资讯列表一页返回：第0页替换列表，其后的页接在列表后面
 */
final class NewsListCallback implements ListCallback {
	final HealthInfoActitivty activity;
	final int page;

	NewsListCallback(HealthInfoActitivty activity, int page) {
		this.activity = activity;
		this.page = page;
	}

	@Override
	public void onSuccess(List<HealthInfoData> items) {
		if (page == 0) {
			activity.items = items;
			// An empty first page leaves topItemId unchanged.
			if (items.size() != 0) {
				activity.topItemId = items.get(0).getTime();
			}
		} else {
			activity.items.addAll(items);
		}
		activity.adapter.updateItems(activity.items);
		activity.finishRefresh();
	}

	@Override
	public void onFailure() {
		activity.finishRefresh();
	}
}
