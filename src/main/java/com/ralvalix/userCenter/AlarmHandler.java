/*
 * Any message posted to this handler, whatever its content, makes the alarm activity redraw its
 * slots on the handler's thread.
 */
package com.ralvalix.userCenter;

import android.os.Handler;
import android.os.Message;

final class AlarmHandler extends Handler {

	private AlarmActivity activity;

	AlarmHandler(AlarmActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		this.activity.refreshSlots();
	}
}
