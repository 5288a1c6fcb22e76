/*
 * When the list reports done, sets urlIndex to one less than firstItemIndex; UpdateHandler later
 * advances it.
 */
package com.ralvalix.healthInformation;

import com.ralvalix.app.ToastUtil;
import com.ralvalix.control.Callback;

final class LoadMoreListener implements Callback {
	private BaseListFragment owner;

	LoadMoreListener(BaseListFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onDone() {
		ToastUtil.init();
		owner.urlIndex = owner.firstItemIndex - 1;
	}
}
