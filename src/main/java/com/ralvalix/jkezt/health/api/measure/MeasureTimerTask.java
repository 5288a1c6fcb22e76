/*
 * Sends message 0 to MeasureController.handler, then cancels the shared timer.
 */
package com.ralvalix.jkezt.health.api.measure;

import java.util.TimerTask;

/**
 * 3 秒内没有新的测量中数据: 通知 MeasureHandler, 只触发一次
 */
final class MeasureTimerTask extends TimerTask {

	@Override
	public final void run() {
		MeasureController.handler.sendEmptyMessage(0);
		MeasureController.timer.cancel();
	}
}
