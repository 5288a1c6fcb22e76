/*
 * Runs as each pager page is instantiated: it wraps the position onto main.pageViews, hands BpMain
 * the current index with the following view, and refreshes the first page's content.
 */
package com.ralvalix.jkezt.health.bp;

import android.view.View;

import com.ralvalix.jkezt.health.adapter.ItemSelectListener;

final class BpMainPagerItemListener implements ItemSelectListener {

	final BpMain main;

	BpMainPagerItemListener(BpMain main) {
		this.main = main;
	}

	/**
	 * 当前子页面
	 */
	@Override
	public final void onItemInstantiated(int index, View view) {
		// Pager positions can exceed the view count, so they wrap: with 3 views, position 7
		// becomes 1 and its next view is pageViews[2], while index 2 pairs with pageViews[0].
		index = index % main.pageViews.length;
		new StringBuilder().append("index + :").append(index);
		// 设置当前页和下一页的view（最后一页的下一页为第一页）
		if (main.pageViews.length - 1 != index)
			BpMain.onPageSwitched(main, index, main.pageViews[index + 1]);
		else
			BpMain.onPageSwitched(main, index, main.pageViews[0]);

		// 只在第一页处理
		if (index == 0) {
			// 记录条数0，显示历史记录，无记录
			if (main.records.size() == 0) {
				BpMain.bindPageViews(main, view);
				return;
			}

			// The touch and page listeners set scrollDirection to 0 or 1; only some other value
			// leads to rebinding the page and showing the record at main.pageIndex.
			if (!(0 == main.scrollDirection || 1 == main.scrollDirection)) {
				// 显示测量后的记录
				BpMain.bindPageViews(main, view);
				BpViewHelper.showMeasureResultWithTime(
						main.records.get(main.pageIndex), main.scanningImage,
						main.resultText, main.pointerImage, main.pcpView,
						main.pdpView, main.pmView, main.timeText);
			}
		}
	}

}
