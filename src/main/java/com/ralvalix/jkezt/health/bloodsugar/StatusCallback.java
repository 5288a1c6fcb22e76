/*
 * Turns a server reply that carries no payload into a BsCallback result. The callback gets success
 * with no data for code "200", CONNECT_600 for any other code, and CONNECT_ERROR on a network
 * error.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import com.ralvalix.jkezt.callback.ConnectListener;
import com.ralvalix.jkezt.model.ResponseData;
import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;
import com.ralvalix.jkezt.utils.ConnectUtils.ConnectStatus;

final class StatusCallback implements ConnectListener {
	final BsCallback callback;

	StatusCallback(BsCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void onError(ConnectStatus status, Exception ex) {
		if (callback != null) {
			callback.onFailure(CONNECTSTATE.CONNECT_ERROR);
		}
	}

	@Override
	public final void onFinish(ConnectStatus status, ResponseData responseData) {
		// A null code takes the CONNECT_600 branch, just as a non-200 code does.
		String stateCode = responseData.getCode();
		if (stateCode != null && stateCode.equals("200")) {
			if (callback != null) {
				callback.onSuccess(null, null);
			}
		} else if (callback != null) {
			callback.onFailure(CONNECTSTATE.CONNECT_600);
		}
	}
}
