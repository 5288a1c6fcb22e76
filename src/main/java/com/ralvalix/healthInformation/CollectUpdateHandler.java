/*
 * Handler that, for any message, tells the owner's adapter its data changed so the list redraws.
 */
package com.ralvalix.healthInformation;

import android.os.Handler;
import android.os.Message;

final class CollectUpdateHandler extends Handler {
	private CollectMain owner;

	CollectUpdateHandler(CollectMain owner) {
		this.owner = owner;
	}

	@Override
	public final void handleMessage(Message message) {
		owner.adapter.notifyDataSetChanged();
	}
}
