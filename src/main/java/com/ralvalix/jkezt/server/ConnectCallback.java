/*
 * Listener for the request posted by checkOnline; both outcomes end in scheduleCheck, so the next
 * check is armed whether the request fails or finishes.
 */
package com.ralvalix.jkezt.server;

import com.ralvalix.jkezt.callback.ConnectListener;
import com.ralvalix.jkezt.model.ResponseData;
import com.ralvalix.jkezt.utils.ConnectUtils.ConnectStatus;

final class ConnectCallback implements ConnectListener {

	/** Holder Field **/
	private final BackgroundService service;

	/**
	 * Instantiates a new Connect Callback
	 * 
	 * @param service
	 *            the BackgroundService
	 */
	ConnectCallback(BackgroundService service) {
		this.service = service;
	}

	@Override
	public void onError(ConnectStatus status, Exception e) {
		service.scheduleCheck();
	}

	@Override
	public void onFinish(ConnectStatus status, ResponseData response) {
		// response must not be null, since getCode is called on it directly.
		String code = response.getCode();
		if (code != null) {
			if (code.equals("200")) {
				
			}
			else {
			}
		}
		service.scheduleCheck();
	}

}
