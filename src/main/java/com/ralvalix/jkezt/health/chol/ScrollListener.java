package com.ralvalix.jkezt.health.chol;

import android.widget.AbsListView;

import com.ralvalix.jkezt.draw.base.model.DrawConstants;

final class ScrollListener implements AbsListView.OnScrollListener {
	private final CholTread tread;
	private final float scale;

	ScrollListener(final CholTread activity, final float scale) {
		this.tread = activity;
		this.scale = scale;
	}

	@Override
	public void onScroll(final AbsListView view, final int firstVisibleItem,
			final int visibleItemCount, final int totalItemCount) {
		// Only while the finger drags the list (scrollLeader 2) does the list drive the chart.
		if (2 == tread.scrollLeader) {
			tread.chartHeight = this.scale * tread.dataList.size();
			// The mapping is inverse: a getListScrollY() of 0 scrolls the chart to
			// itemWidth - minValue, and chartHeight - valueStep scrolls it to 0.
			int scrollX = (int) ((tread.itemWidth - DrawConstants.minValue) *(1- tread.getListScrollY() / (tread.chartHeight-DrawConstants.valueStep)));
			tread.horizontalScrollView.scrollTo(scrollX, 0);
		}
	}

	@Override
	public void onScrollStateChanged(final AbsListView view,
			final int scrollState) {
		switch (scrollState) {
		case SCROLL_STATE_TOUCH_SCROLL:
			// A touch scroll hands control to the list. onComplete in HorizontalScrollCallback
			// sets 1 back.
			tread.scrollLeader = 2;
			break;
		case SCROLL_STATE_IDLE:
			break;
		case SCROLL_STATE_FLING:
			break;
		}
	}

}
