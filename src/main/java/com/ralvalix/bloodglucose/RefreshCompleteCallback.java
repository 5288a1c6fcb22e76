/*
 * Completion callback for a refresh. Whatever the status, it re-enables pager scrolling, clears
 * the refreshing state, hides progress, rebinds the pages and cancels the pending timeoutTask3.
 */
package com.ralvalix.bloodglucose;

import android.view.View;
import com.ralvalix.bloodpressure.StatusListener;

final class RefreshCompleteCallback implements StatusListener {
	private CloudBtbs owner;

	RefreshCompleteCallback(CloudBtbs parent) {
		this.owner = parent;
	}

	@Override
	public final void onStatus(int status, int count) {
		owner.viewPager.setScanScroll(true);
		CloudBtbs.clearRefreshing(owner, 0);
		owner.progressBar.setVisibility(View.GONE);
		CloudBtbs.rebindPages(owner, 0);
		owner.delayHandler.removeCallbacks(owner.timeoutTask3);
	}
}
