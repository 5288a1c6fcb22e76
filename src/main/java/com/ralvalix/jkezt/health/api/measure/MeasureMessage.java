/*
 * Immutable triple that MeasureNotifier stores in Message.obj, so one message carries the
 * listener, the measure type and the payload together.
 */
package com.ralvalix.jkezt.health.api.measure;

import com.ralvalix.jkezt.health.utils.HealthMeasureListener;
import com.ralvalix.jkezt.health.utils.HealthMeasureType;

/**
 * 一条要回调的测量状态
 */
final class MeasureMessage {
	final HealthMeasureListener listener;
	final HealthMeasureType measureType;
	final Object data;

	MeasureMessage(HealthMeasureListener listener, HealthMeasureType measureType, Object data) {
		this.listener = listener;
		this.measureType = measureType;
		this.data = data;
	}
}
