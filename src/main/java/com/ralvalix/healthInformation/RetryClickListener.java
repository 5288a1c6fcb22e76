/*
 * Tapping the empty view sets retryMode to 1, so loadPage shows the loading bar, and reloads page
 * 0.
 */
package com.ralvalix.healthInformation;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
	private BaseListFragment owner;

	RetryClickListener(BaseListFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		owner.retryMode = 1;
		BaseListFragment.loadPage(owner, 0);
	}
}
