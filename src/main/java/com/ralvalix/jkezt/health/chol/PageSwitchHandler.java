/*
 * Moves CholMain's view pager to the page number carried in msg.what, with a smooth scroll.
 */
package com.ralvalix.jkezt.health.chol;

import android.os.Handler;
import android.os.Message;

final class PageSwitchHandler extends Handler {
	private final CholMain activity;

	PageSwitchHandler(final CholMain activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(final Message msg) {
		activity.viewPager.setCurrentItem(msg.what, true);
		super.handleMessage(msg);
	}

}
