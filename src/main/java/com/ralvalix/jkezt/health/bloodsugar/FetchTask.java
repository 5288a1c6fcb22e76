package com.ralvalix.jkezt.health.bloodsugar;

/**
 * Loads one page for the given month; FetchCallback reads pageIndex back from this task.
 */
final class FetchTask implements Runnable {
	final BsTread tread;
	final int pageIndex;
	final String month;
	final boolean refresh;

	FetchTask(BsTread tread, int pageIndex, String month, boolean refresh) {
		this.tread = tread;
		this.pageIndex = pageIndex;
		this.month = month;
		this.refresh = refresh;
	}

	@Override
	public final void run() {
		BsAdapter.fetchPageList(tread, pageIndex, month, new FetchCallback(this));
	}
}
