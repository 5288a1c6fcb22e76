/*
 * Ends a pull-down or retry reload of a BaseListFragment. It clears retryMode, then rebuilds rows
 * on code 1 or toasts 无最新数据 otherwise. It ends the header loading state with finishLoading(1) and
 * shows the empty view when items is null or empty.
 */
package com.ralvalix.healthInformation;

import android.view.View;
import android.widget.Toast;

final class RefreshResultListener implements ResultCallback {
	private BaseListFragment owner;

	RefreshResultListener(BaseListFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onResult(int resultCode) {
		owner.loadingBar.setVisibility(View.GONE);
		owner.retryMode = 0;
		if (resultCode == 1)
			owner.refreshItems();
		else
			Toast.makeText(owner.context, "无最新数据", Toast.LENGTH_SHORT).show();

		owner.listView.finishLoading(1);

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
