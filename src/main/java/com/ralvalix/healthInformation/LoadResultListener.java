/*
 * Ends the first load of a BaseListFragment. It hides the loading bar and rebuilds rows on code 1.
 * When items is null or empty, it shows the empty view with 无数据 for code 3 or a refresh prompt
 * otherwise.
 */
package com.ralvalix.healthInformation;

import android.view.View;

final class LoadResultListener implements ResultCallback {
	private BaseListFragment owner;

	LoadResultListener(BaseListFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onResult(int resultCode) {
		owner.loadingBar.setVisibility(View.GONE);
		if (resultCode == 1) {
			owner.refreshItems();
		}

		if (owner.items == null || owner.items.size() == 0) {
			owner.emptyView.setVisibility(View.VISIBLE);
			if (resultCode == 3)
				owner.emptyView.setText("无数据");
			else
				owner.emptyView.setText("无数据，点击刷新！");
		} else {
			owner.emptyView.setVisibility(View.GONE);
		}
	}
}
