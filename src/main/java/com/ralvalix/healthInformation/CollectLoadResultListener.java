/*
 * Ends the first load for a CollectMain. It hides the progress bar, rebuilds the list on code 1,
 * and shows the empty view when dataList is null or empty, reading 无数据 for code 3 or a refresh
 * prompt otherwise.
 */
package com.ralvalix.healthInformation;

import android.view.View;

final class CollectLoadResultListener implements ResultCallback {
	private CollectMain owner;

	CollectLoadResultListener(CollectMain owner) {
		this.owner = owner;
	}

	@Override
	public final void onResult(int resultCode) {
		owner.progressBar.setVisibility(View.GONE);
		if (resultCode == 1) {
			owner.refreshList();
		}

		if (owner.dataList == null || owner.dataList.size() == 0) {
			owner.emptyView.setVisibility(View.VISIBLE);
			if (resultCode == 3)
				owner.emptyView.setText("无数据");
			else
				owner.emptyView.setText("无数据,点击刷新！");
		} else {
			owner.emptyView.setVisibility(View.GONE);
		}
	}
}
