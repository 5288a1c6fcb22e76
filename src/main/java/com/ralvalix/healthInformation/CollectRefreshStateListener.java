/*
 * Routes a pull-list position state: 1 calls owner.loadPage(1), and any other value calls
 * owner.refreshCollect().
 */
package com.ralvalix.healthInformation;

import com.ralvalix.control.PositionListener;

final class CollectRefreshStateListener implements PositionListener {
	private CollectMain owner;

	CollectRefreshStateListener(CollectMain owner) {
		this.owner = owner;
	}

	@Override
	public final void onPosition(int state) {
		if (state == 1) {
			owner.loadPage(1);
		} else {
			owner.refreshCollect();
		}
	}
}
