/*
 * Runs on the activity's delayHandler. It first removes any pending post of itself, then
 * broadcasts ACTION_START_DISCOVERY, and then has the activity schedule the timeout.
 */
package com.ralvalix.jkezt.health.api;

import android.content.Intent;

/**
 * 请服务开始搜索经典蓝牙设备, 10 秒后超时
 */
final class MeasureRequestRunnable implements Runnable {
	final MeasureActivity activity;

	MeasureRequestRunnable(MeasureActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.delayHandler.removeCallbacks(this);
		activity.sendBroadcast(new Intent("ACTION_START_DISCOVERY"));
		activity.scheduleDiscoveryTimeout();
	}
}
