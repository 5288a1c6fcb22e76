/*
 * Ends a measurement by asking the measuring activity to release its device connection.
 * finishMeasure only forwards the call to releaseConnector.
 */
package com.ralvalix.jkezt.health.utils;

import com.ralvalix.jkezt.health.api.HealthMeasureUIActivity;

/**
 * 结束测量界面的一次测量：断开并释放设备连接
 */
public final class MeasureHelper {
	private final HealthMeasureUIActivity activity;

	public MeasureHelper(HealthMeasureUIActivity activity) {
		this.activity = activity;
	}

	public void finishMeasure() {
		activity.releaseConnector();
	}
}
