/*
 * Handler that moves the weight pager to the item index carried in each message's what field.
 */
package com.brivelio.scale;

import android.os.Handler;
import android.os.Message;

final class CloudScaleHandler extends Handler {

	private CloudScalenew scale;
	
	CloudScaleHandler(CloudScalenew scale) {
		this.scale = scale;
	}

	public final void handleMessage(Message msg) {
		this.scale.weightPager.setCurrentItem(msg.what);
		super.handleMessage(msg);
	}
}
