/*
 * Runnable that asks BpAdapter to load one page for BpMain, passing a BpPageLoadCallback bound to
 * this runnable.
 */
package com.ralvalix.jkezt.health.bp;

/**
 * 从服务器加载一页血压记录；第0页时替换已有记录
 */
final class BpMainLoadRunnable implements Runnable {
	final BpMain main;
	/**
	 * Set from the constructor's page argument and passed to loadPageList in the page position.
	 */
	final int mode;
	final String startDate;
	final boolean load;

	BpMainLoadRunnable(BpMain main, int page, String startDate, boolean load) {
		this.main = main;
		this.mode = page;
		this.startDate = startDate;
		this.load = load;
	}

	@Override
	public final void run() {
		BpAdapter.loadPageList(main, mode, startDate, new BpPageLoadCallback(this));
	}
}
