/*
 * On run, stores a daemon Timer in the alarm activity and schedules DelayedMessageTask to fire
 * after 10 seconds, then every 10 seconds.
 */
package com.ralvalix.userCenter;

import java.util.Timer;

final class AlarmTimerThread extends Thread {
	AlarmActivity activity;

	AlarmTimerThread(AlarmActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.timer = new Timer(true);
		DelayedMessageTask task = new DelayedMessageTask(this);
		activity.timer.schedule(task, 10000, 10000);
	}

}
