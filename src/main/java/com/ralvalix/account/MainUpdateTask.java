/*
 * Runnable that uploads phone information for MainActivity through PhoneInfoUploader when it runs.
 */
package com.ralvalix.account;

import com.ralvalix.jkezt.net.PhoneInfoUploader;

/**
 * 更新信息
 * 
 */
final class MainUpdateTask implements Runnable {
	final MainActivity activity;

	MainUpdateTask(MainActivity target) {
		activity = target;
	}

	@Override
	public void run() {
		PhoneInfoUploader.uploadPhoneInfo(activity);
	}
}
