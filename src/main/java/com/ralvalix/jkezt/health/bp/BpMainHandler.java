/*
 * On each message, scrolls the owning BpMain's view pager with animation to the page index carried
 * in msg.what.
 */
package com.ralvalix.jkezt.health.bp;

import android.os.Handler;
import android.os.Message;

final class BpMainHandler extends Handler {

	final BpMain main;

	BpMainHandler(BpMain main) {
		this.main = main;
	}

	@Override
	public final void handleMessage(Message msg) {
		main.viewPager.setCurrentItem(msg.what, true);
		super.handleMessage(msg);
	}

}
