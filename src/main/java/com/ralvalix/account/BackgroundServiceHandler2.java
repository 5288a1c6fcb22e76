package com.ralvalix.account;

import android.os.Handler;
import android.os.Message;

import com.ralvalix.app.ToastUtil;

final class BackgroundServiceHandler2 extends Handler{
	private Backgroundservice service;

	BackgroundServiceHandler2(Backgroundservice s){
		service=s;
	}
	@Override
	public final void handleMessage(Message m){
		
		ToastUtil.showDebugText();
		service.reportOnline();
	}
}
