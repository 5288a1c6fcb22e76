/*
 * Runnable that carries one page request for BsMain and, when run, asks BsAdapter to fetch that
 * page with a BsLoadCallback bound to this holder.
 */
package com.ralvalix.jkezt.health.bloodsugar;

/**
 * 从服务器加载一页血糖记录；第0页时替换已有记录
 */
final class BsTaskHolder implements Runnable {
	/**
	 * run reads only main, page and id; load travels with the holder that BsLoadCallback receives.
	 */
	final BsMain main;
	final int page;
	final String id;
	final boolean load;

	BsTaskHolder(BsMain main, int page, String id, boolean load) {
		this.main = main;
		this.page = page;
		this.id = id;
		this.load = load;
	}

	@Override
	public final void run() {
		BsAdapter.fetchPageList(main, page, id, new BsLoadCallback(this));
	}
}
