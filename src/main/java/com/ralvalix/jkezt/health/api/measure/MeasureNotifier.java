/*
 * Turns each state report into a Message for a single static CallbackHandler. The code becomes the
 * message's what, and the listener, type and data travel together in a MeasureMessage. Every
 * caller of notifyState shares that one handler.
 */
package com.ralvalix.jkezt.health.api.measure;

import android.os.Handler;
import android.os.Message;

import com.ralvalix.jkezt.health.utils.HealthMeasureListener;
import com.ralvalix.jkezt.health.utils.HealthMeasureType;

/**
 * 把测量状态交给 CallbackHandler, 在它的线程上回调界面: 1 测量中, 2 结果, 3 错误
 */
public final class MeasureNotifier {
	private static Handler handler = new CallbackHandler();

	public static void notifyState(int code, HealthMeasureType type, Object data, HealthMeasureListener listener) {
		// obtainMessage takes a Message from the shared pool and targets it at this handler.
		Message msg = handler.obtainMessage(code);
		msg.obj = new MeasureMessage(listener, type, data);
		handler.sendMessage(msg);
	}
}
