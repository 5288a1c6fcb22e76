/*
 * Handler that moves the fat pager to the item index carried in each incoming message's what
 * field.
 */
package com.brivelio.scale;

import android.os.Handler;
import android.os.Message;

final class CloudScaleMessageHandler extends Handler {
	
	private CloudScalenew scale;
	
	CloudScaleMessageHandler(CloudScalenew scale) {
		this.scale = scale;
	}

	public final void handleMessage(Message msg) {
		this.scale.fatPager.setCurrentItem(msg.what);
		super.handleMessage(msg);
	}
}
