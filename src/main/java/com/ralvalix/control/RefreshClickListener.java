/*
 * On a click, starts a refresh of the given PullToRefreshListView, unless its refreshState is 4,
 * in which case the click is ignored.
 */
package com.ralvalix.control;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {
	private PullToRefreshListView listView;

	private RefreshClickListener(PullToRefreshListView listView) {
		this.listView = listView;
	}

	RefreshClickListener(PullToRefreshListView listView, byte unused) {
		this(listView);
	}

	@Override
	public final void onClick(View v) {
		if (listView.refreshState != 4) {
			// prepareForRefresh runs before onRefresh, so the list is prepared before the refresh
			// callback is invoked.
			listView.prepareForRefresh();
			listView.onRefresh();
		}
	}
}
