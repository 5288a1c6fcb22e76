package com.brivelio.scale;

import android.os.Handler;
import android.os.Message;

final class CloudScaleHandler extends Handler {

	private CloudScalenew scale;
	
	CloudScaleHandler(CloudScalenew paramCloudScalenew) {
		this.scale = paramCloudScalenew;
	}

	public final void handleMessage(Message paramMessage) {
		// Message what is the page index that weightPager moves to.
		this.scale.weightPager.setCurrentItem(paramMessage.what);
		super.handleMessage(paramMessage);
	}
}
