/*
 * Runnable that reports the client version for MainActivity through a new VersionManager each time
 * it runs.
 */
package com.ralvalix.account;

import com.ralvalix.jkezt.net.VersionManager;

/**
 * 主界面初始化数据Task
 * 
 */
final class MainInitTask implements Runnable {
	final MainActivity activity;

	MainInitTask(MainActivity target) {
		activity = target;
	}

	@Override
	public void run() {
		new VersionManager().reportClientVersion(activity);
	}
}
