/*
 * Captures a page number, a measure id and a drop-down flag. When run, it asks CholAdapter to load
 * that page and passes a new CholLoadListener that holds this runnable.
 */
package com.ralvalix.jkezt.health.chol;

/**
 * 加载一页胆固醇数据，结果交给 CholLoadListener 更新 CholMain
 */
final class PageLoadRunnable implements Runnable {
	final CholMain cholMain;
	final int page;
	final String measureId;
	final boolean isDropDown;

	PageLoadRunnable(CholMain cholMain, int page, String measureId, boolean isDropDown) {
		this.cholMain = cholMain;
		this.page = page;
		this.measureId = measureId;
		this.isDropDown = isDropDown;
	}

	@Override
	public final void run() {
		CholAdapter.loadPageList(cholMain, page, measureId, new CholLoadListener(this));
	}
}
