/*
 * Runnable that asks TptApi.loadPageList for one page starting from createTime, with a
 * TptMainCallback built on this object; run passes page and createTime but does not read reload.
 */
package com.ralvalix.jkezt.health.temperature;

/**
 * 从服务器加载一页体温记录；第0页时替换已有记录
 */
final class TptMainController implements Runnable {
	final TptMain main;
	final int page;
	final String createTime;
	final boolean reload;

	TptMainController(TptMain main, int page, String createTime, boolean reload) {
		this.main = main;
		this.page = page;
		this.createTime = createTime;
		this.reload = reload;
	}

	@Override
	public final void run() {
		TptApi.loadPageList(main, page, createTime, new TptMainCallback(this));
	}
}
