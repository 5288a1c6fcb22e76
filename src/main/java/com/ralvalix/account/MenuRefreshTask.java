/*
 * Runnable that, each time it runs, calls toggle on the menu field of the MainMenu it was given.
 */
package com.ralvalix.account;

/**
 * 刷新菜单
 * 
 */
final class MenuRefreshTask implements Runnable {
	final MainMenu menu;

	MenuRefreshTask(MainMenu target) {
		menu = target;
	}

	@Override
	public void run() {
		menu.menu.toggle();
	}
}
