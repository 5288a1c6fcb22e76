/*
 * Handles the result of a latest-data load on CollectMain. It hides the progress bar, refreshes
 * the list on result 1 or toasts otherwise, and then sets the empty view from the list contents.
 */
package com.ralvalix.healthInformation;

import android.view.View;
import android.widget.Toast;

final class LatestDataCallback implements ResultCallback {
	
	LatestDataCallback(CollectMain main) {
		this.collectMain = main;
	}
	
	private CollectMain collectMain;

	@Override
	public final void onResult(int result) {
		this.collectMain.progressBar.setVisibility(View.GONE);
		collectMain.loadingState = 0;
		if (result == 1) {
			collectMain.refreshList();
		}
		else {
			Toast.makeText(collectMain.context,
					"无最新数据", Toast.LENGTH_SHORT).show();
		}
		collectMain.listView.setRefreshState(1);
		// A null or empty dataList shows the empty view. Result 3 picks the plain no-data text;
		// any other result picks the tap-to-refresh text.
		if ((collectMain.dataList != null) && (collectMain.dataList.size() != 0)) {
			collectMain.emptyView.setVisibility(View.GONE);
		}
		else {
			collectMain.emptyView.setVisibility(View.VISIBLE);
			if (result == 3) {
				collectMain.emptyView.setText("无数据");
			}
			else {
				collectMain.emptyView.setText("无数据,点击刷新！");
			}
		}
	}
}
