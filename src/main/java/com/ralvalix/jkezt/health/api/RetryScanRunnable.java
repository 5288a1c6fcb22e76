/*
 * Holds the activity; running it does nothing but call onMeasureStarted.
 */
package com.ralvalix.jkezt.health.api;

/**
 * 经典蓝牙搜索超时后开始 BLE 扫描
 */
final class RetryScanRunnable implements Runnable {
	final MeasureActivity activity;

	RetryScanRunnable(MeasureActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.onMeasureStarted();
	}
}
