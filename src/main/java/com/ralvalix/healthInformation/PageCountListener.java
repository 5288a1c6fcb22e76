/*
 * Copies the list's first visible position and visible item count into the fragment, where
 * UpdateHandler and LoadMoreListener read them.
 */
package com.ralvalix.healthInformation;

import com.ralvalix.bloodpressure.StatusListener;

final class PageCountListener implements StatusListener {
	private BaseListFragment owner;

	PageCountListener(BaseListFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onStatus(int firstVisible, int visibleItems) {
		owner.firstItemIndex = firstVisible;
		owner.visibleCount = visibleItems;
	}
}
