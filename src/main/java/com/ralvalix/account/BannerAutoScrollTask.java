/*
 * Runs MainMenu's upgrade check, then removes any pending posts of itself from taskHandler.
 */
package com.ralvalix.account;

/**
 * 自动滑屏Task
 * 
 */
final class BannerAutoScrollTask implements Runnable {
	final MainMenu menu;

	BannerAutoScrollTask(MainMenu target) {
		menu = target;
	}

	@Override
	public void run() {
		MainMenu.checkUpgrade(menu);
		menu.taskHandler.removeCallbacks(this);
	}
}
