/*
 * On any message, redraws the fragment's adapter and moves urlIndex one step forward while it is
 * below firstItemIndex - 1 + visibleCount. For example, 5 and 4 give a bound of 8.
 */
package com.ralvalix.healthInformation;

import android.os.Handler;
import android.os.Message;

final class UpdateHandler extends Handler {
	private BaseListFragment owner;

	UpdateHandler(BaseListFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void handleMessage(Message message) {
		owner.adapter.notifyDataSetChanged();
		if (owner.urlIndex < owner.firstItemIndex - 1 + owner.visibleCount) {
			owner.urlIndex += 1;
		}
	}
}
