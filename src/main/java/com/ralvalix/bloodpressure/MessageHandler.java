/*
 * Handler that passes each message's what code to the owner's dispatcher before the base handling
 * runs.
 */
package com.ralvalix.bloodpressure;

import android.os.Handler;
import android.os.Message;

final class MessageHandler extends Handler
{
	private CloudBtbp owner;

	MessageHandler(CloudBtbp activity)
	{
		owner = activity;
	}

	@Override
	public final void handleMessage(Message message)
	{
		owner.dispatcher.dispatch(message.what);
		super.handleMessage(message);
	}
}
