/*
 * Runnable that gives the activity a new MeasureCallbackForwarder each time it runs, the same body
 * as ScaleMeasureStarter.
 */
package com.ralvalix.jkezt.health;

/**
 * 切换页面后重新开始测量，回调仍转给当前页面
 */
final class WeightMeasureStarter implements Runnable {
	final HealthWeightMainActivity activity;

	WeightMeasureStarter(HealthWeightMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.setDataListener(new MeasureCallbackForwarder(activity));
	}
}
