/*
 * Routes a list position state to the fragment: 1 reloads through loadPage with page 1, and any
 * other value requests more through loadMore.
 */
package com.ralvalix.healthInformation;

import com.ralvalix.control.PositionListener;

final class RefreshStateListener implements PositionListener {
	private BaseListFragment owner;

	RefreshStateListener(BaseListFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onPosition(int state) {
		if (state == 1) {
			BaseListFragment.loadPage(owner, 1);
		} else {
			BaseListFragment.loadMore(owner);
		}
	}
}
