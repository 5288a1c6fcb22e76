package com.ralvalix.jkezt.health.bloodsugar;

/**
 * Loads one page of records, passing createTime on; FetchCallback reads pageIndex back from this
 * task.
 */
final class FetchTask implements Runnable {
	final BsTread tread;
	final int pageIndex;
	final String createTime;
	final boolean refresh;

	FetchTask(BsTread tread, int pageIndex, String createTime, boolean refresh) {
		this.tread = tread;
		this.pageIndex = pageIndex;
		this.createTime = createTime;
		this.refresh = refresh;
	}

	@Override
	public final void run() {
		BsAdapter.fetchPageList(tread, pageIndex, createTime, new FetchCallback(this));
	}
}
