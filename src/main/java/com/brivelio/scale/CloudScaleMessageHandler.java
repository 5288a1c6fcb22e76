package com.brivelio.scale;

import android.os.Handler;
import android.os.Message;

final class CloudScaleMessageHandler extends Handler {
	
	private CloudScalenew scale;
	
	CloudScaleMessageHandler(CloudScalenew paramCloudScalenew) {
		this.scale = paramCloudScalenew;
	}

	public final void handleMessage(Message paramMessage) {
		// Message what is the page index that fatPager moves to.
		this.scale.fatPager.setCurrentItem(paramMessage.what);
		super.handleMessage(paramMessage);
	}
}
