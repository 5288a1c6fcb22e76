/*
 * Each broadcast starts BackgroundService; if the service is already running, Android delivers one
 * more start command to it instead of creating a second instance.
 */
package com.ralvalix.jkezt.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralvalix.jkezt.server.BackgroundService;

/**
 * 在线检测的定时广播：重新启动BackgroundService，由它再发一次在线请求
 */
public class BackgroundReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		context.startService(new Intent(context, BackgroundService.class));
	}
}
