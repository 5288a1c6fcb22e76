package com.ralvalix.jkezt.health.chol;

import android.annotation.SuppressLint;

import com.ralvalix.jkezt.callback.RegionListener;

final class HorizontalScrollCallback implements RegionListener {
	private final CholTread tread;

	HorizontalScrollCallback(final CholTread activity) {
		this.tread = activity;
	}

	@Override
	public void onComplete() {
		tread.scrollLeader = 1;
	}

	@SuppressLint("NewApi")
	@Override
	public void onRegionChanged(final int x, final int y, final int oldX, final int oldY) {
		if (tread.dataList == null) {
			return;
		}
		if (tread.dataList.size() == 0) {
			return;
		}
		// Without horizontal change there is nothing to sync.
		if (x == oldX) {
			return;
		}
		// Chart movement drives the list only while scrollLeader is 1. chartHeight 1200 and
		// itemWidth 600 with a 30 px left move scroll the list by 60.
		if (1 == tread.scrollLeader) {
			tread.chartHeight = tread.itemMinWidth * tread.dataList.size();
			int scrollY = (int) (tread.chartHeight * (oldX - x) / tread.itemWidth);
			tread.listView.smoothScrollBy(scrollY, 10);
		}
	}
}
