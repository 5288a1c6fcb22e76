/*
 * On stop, waits 500 ms on a Handler tied to the calling thread's looper, then runs
 * SplashDelayTask; start is ignored.
 */
package com.ralvalix.account;

import android.os.Handler;

import com.ralvalix.jkezt.callback.StartStopListener;

/**
 * 欢迎界面监听器
 * 
 */
final class SplashCallback implements StartStopListener {
	final Login login;

	SplashCallback(Login target) {
		login = target;
	}

	@Override
	public void onStart() {
		// DO NOTHING
	}

	@Override
	public void onStop() {
		new Handler().postDelayed(new SplashDelayTask(this), 500);
	}
}
