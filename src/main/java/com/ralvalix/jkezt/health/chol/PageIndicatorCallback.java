package com.ralvalix.jkezt.health.chol;

import android.view.View;

import com.ralvalix.jkezt.health.adapter.ItemSelectListener;

final class PageIndicatorCallback implements ItemSelectListener {
	private final CholMain activity;

	PageIndicatorCallback(final CholMain activity) {
		this.activity = activity;
	}

	@Override
	public void onItemInstantiated(final int index, final View view) {
		// The index can exceed the page count, so the modulo wraps it. With 3 pages, index 7 gives
		// 1.
		final int pageIndex = index % activity.pageViews.length;
		// Hands the following page to switchPage, wrapping from the last page back to page 0.
		if (activity.pageViews.length - 1 == pageIndex) {
			CholMain.switchPage(activity, activity.pageViews[0]);
		} else {
			CholMain.switchPage(activity, activity.pageViews[pageIndex + 1]);
		}
		if (pageIndex == 0) {
			// With no records, a blank CholData becomes current and the result texts are not
			// filled.
			if (activity.dataList.size() == 0) {
				activity.currentData = new CholData();
				CholMain.bindPageViews(activity, view);
				return;
			} else if (activity.scrollDirection != 0
					&& 1 != activity.scrollDirection) {// 左右切换 (neither direction: not during a swipe, as BpMain)
				CholMain.bindPageViews(activity, view);
				activity.currentData = activity.dataList
						.get(activity.currentIndex);
				CholData nextData = null;
				// nextData stays null when the current record is the last.
				if (activity.currentIndex + 1 < activity.dataList.size()) {
					nextData = activity.dataList.get(activity.currentIndex + 1);
				}
				CholResultUi.showResult(activity.currentData, nextData,
						activity.resultText, activity.unitText,
						activity.targetText, activity.timeText,
						activity.cholView, activity.tcText, activity.hdlText,
						activity.ldlText, activity.trigText,
						activity.dangerousText);
			}
		}

	}

}
