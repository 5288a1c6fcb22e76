/*
 * Turns each message into a page change: msg.what is the index the main screen's pager scrolls to,
 * with smooth animation.
 */
package com.ralvalix.jkezt.health.human;

import android.os.Handler;
import android.os.Message;

final class HumanHandler extends Handler {

	final HumanMain main;

	HumanHandler(HumanMain main) {
		this.main = main;
	}

	@Override
	public final void handleMessage(Message msg) {
		main.viewPager.setCurrentItem(msg.what, true);
		super.handleMessage(msg);
	}

}
