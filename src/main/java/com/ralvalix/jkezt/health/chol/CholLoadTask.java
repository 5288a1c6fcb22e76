package com.ralvalix.jkezt.health.chol;

/**
 * Loads one page of records for tread. page 0 makes the callback replace the existing list
 * instead of appending to it.
 */
final class CholLoadTask implements Runnable {
	final CholTread tread;
	final int page;
	final String query;
	final boolean forceRefresh;

	CholLoadTask(final CholTread activity, final int page,
			final String query, final boolean forceRefresh) {
		this.tread = activity;
		this.page = page;
		this.query = query;
		this.forceRefresh = forceRefresh;
	}

	@Override
	public void run() {
		CholAdapter.loadPageList(tread, page, query,
				new CholLoadCallback(this));
	}
}
