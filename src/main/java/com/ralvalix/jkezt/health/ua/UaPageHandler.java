/*
 * Moves UaMain's view pager, with smooth scrolling, to the page index carried in each message's
 * what field.
 */
package com.ralvalix.jkezt.health.ua;

import android.os.Handler;
import android.os.Message;

final class UaPageHandler extends Handler {

	final UaMain main;

	UaPageHandler(UaMain activity) {
		this.main = activity;
	}

	@Override
	public final void handleMessage(Message msg) {

		this.main.viewPager.setCurrentItem(msg.what, true);
		super.handleMessage(msg);
	}
}
