/*
 * Backgroundservice keeps this Handler as secondHandler. Each message it receives, whatever its
 * contents, triggers one online heartbeat through reportOnline.
 */
package com.ralvalix.account;

import android.os.Handler;
import android.os.Message;

import com.ralvalix.app.ToastUtil;

final class OnlineReportHandler extends Handler{
	private Backgroundservice service;

	OnlineReportHandler(Backgroundservice backgroundService){
		service=backgroundService;
	}
	@Override
	public final void handleMessage(Message msg){
		
		ToastUtil.showDebugText();
		service.reportOnline();
	}
}
