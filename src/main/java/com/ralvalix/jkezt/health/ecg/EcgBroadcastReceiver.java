/*
 * Starts the ECG upload service through a new EcgManager when the isReUpload extra is true, and
 * stops it otherwise, including when that extra is absent.
 */
package com.ralvalix.jkezt.health.ecg;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * 接收心电图的上传广播，isReUpload为true时启动上传服务，否则停止上传服务
 */
public class EcgBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		
		Bundle extras = intent.getExtras();
		boolean states = extras.getBoolean("isReUpload");
		EcgManager ecgManager = new EcgManager(context);
		if (states) {
			//启动上传服务
			ecgManager.startEcgService();
		} else {
			//停止上传服务
			ecgManager.stopEcgService();
		}

	}

}
