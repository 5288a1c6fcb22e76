/*
 * Moves the activity's view pager to the page index carried in each message's what field.
 */
package com.ralvalix.bloodglucose;

import android.os.Handler;
import android.os.Message;

final class PagerUpdateHandler extends Handler {
	private CloudBtbs owner;

	PagerUpdateHandler(CloudBtbs parent) {
		this.owner = parent;
	}

	@Override
	public final void handleMessage(Message msg) {
		owner.viewPager.setCurrentItem(msg.what);
		super.handleMessage(msg);
	}
}
