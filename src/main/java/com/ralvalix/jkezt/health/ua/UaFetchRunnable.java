/*
 * Runnable that calls UaApi.requestPage for one page from lastTime with a UaResultDispatcher built
 * on this object; run does not read isUpdate.
 */
package com.ralvalix.jkezt.health.ua;

/**
 * 从服务器加载一页尿酸记录；第0页时替换已有记录
 */
final class UaFetchRunnable implements Runnable {
	final UaMain main;
	final int page;
	final String lastTime;
	final boolean isUpdate;

	UaFetchRunnable(UaMain main, int page, String lastTime, boolean isUpdate) {
		this.main = main;
		this.page = page;
		this.lastTime = lastTime;
		this.isUpdate = isUpdate;
	}

	@Override
	public final void run() {
		UaApi.requestPage(main, page, lastTime, new UaResultDispatcher(this));
	}
}
