/*
 * When run, sends a new empty Message to the trend activity's handler; what follows depends on
 * that handler.
 */
package com.brivelio.scale;

import android.os.Message;

final class MessageSenderRunnable implements Runnable {

	private BTfatScale_DetaTrend trend;

	MessageSenderRunnable(final BTfatScale_DetaTrend trend) {
		this.trend = trend;
	}

	@Override
	public final void run() {
		Message message = new Message();
		this.trend.handler.sendMessage(message);
	}
}
