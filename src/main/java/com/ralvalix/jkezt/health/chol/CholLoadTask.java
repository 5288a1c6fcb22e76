package com.ralvalix.jkezt.health.chol;

/**
 * Loads one page of records for tread. pageType 0 makes the callback replace the existing list
 * instead of appending to it.
 */
final class CholLoadTask implements Runnable {
	final CholTread tread;
	final int pageType;
	final String query;
	final boolean forceRefresh;

	CholLoadTask(final CholTread activity, final int pageType,
			final String query, final boolean forceRefresh) {
		this.tread = activity;
		this.pageType = pageType;
		this.query = query;
		this.forceRefresh = forceRefresh;
	}

	@Override
	public void run() {
		CholAdapter.loadPageList(tread, pageType, query,
				new CholLoadCallback(this));
	}
}
