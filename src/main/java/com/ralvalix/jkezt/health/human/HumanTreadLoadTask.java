/*
 * Runnable that requests one page of records for the trend screen, passing keyword as the
 * createTime filter and replying through HumanTreadLoadCallback.
 */
package com.ralvalix.jkezt.health.human;

final class HumanTreadLoadTask implements Runnable {

	final HumanTread tread;
	final int page;
	final String keyword;
	final boolean refresh;

	HumanTreadLoadTask(HumanTread main, int page, String keyword, boolean refresh) {
		this.tread = main;
		this.page = page;
		this.keyword = keyword;
		this.refresh = refresh;
	}

	@Override
	public final void run() {
		HumanNetwork.loadHumanPage(tread, page, keyword, new HumanTreadLoadCallback(this));

	}

}
