/*
 * Tapping the collect empty view sets loadingState to 1 and reloads page 0 through the owner.
 */
package com.ralvalix.healthInformation;

import android.view.View;

final class RetryCollectClickListener implements View.OnClickListener {
	private CollectMain owner;

	RetryCollectClickListener(CollectMain owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		owner.loadingState = 1;
		owner.loadPage(0);
	}
}
