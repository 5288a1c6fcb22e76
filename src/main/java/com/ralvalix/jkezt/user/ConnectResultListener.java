/*
 * Adapts a ConnectListener to a StateCallback. A finished request whose response code is exactly
 * "200" reports CONNECT_200, while any other code, a null code or a request error reports
 * onFailure; a null callback makes every event a no-op.
 */
package com.ralvalix.jkezt.user;

import com.ralvalix.jkezt.callback.ConnectListener;
import com.ralvalix.jkezt.model.ResponseData;
import com.ralvalix.jkezt.utils.ConnectUtils;

/**
 * 类名：ConnectResultListener.java
 */
final class ConnectResultListener implements ConnectListener {
	final StateCallback callback;

	ConnectResultListener(StateCallback cb) {
		callback = cb;
	}

	@Override
	public final void onError(ConnectUtils.ConnectStatus status, Exception exception) {
		if (null != callback) {
			callback.onFailure();
		}
	}

	@Override
	public final void onFinish(ConnectUtils.ConnectStatus status, ResponseData model) {
		String state = model.getCode();
		if (null != state && state.equals("200")) {
			if (null != callback) {
				callback.onStateChanged(ConnectUtils.CONNECTSTATE.CONNECT_200);
			}
		} else {
			if (null != callback) {
				callback.onFailure();
			}
		}
	}

}
