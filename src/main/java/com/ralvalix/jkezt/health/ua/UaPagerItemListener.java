/*
 * Runs as the pager creates each item: it maps the item index onto the ring of result views, lets
 * UaMain switch records using the next view, and fills the result fields only for view 0.
 */
package com.ralvalix.jkezt.health.ua;

import android.view.View;

import com.ralvalix.jkezt.health.adapter.ItemSelectListener;

final class UaPagerItemListener implements ItemSelectListener {

	final UaMain main;

	UaPagerItemListener(UaMain activity) {
		this.main = activity;
	}

	@Override
	public final void onItemInstantiated(int index, View view) {

		View rightView = null;
		// Indexes wrap: with 3 result views, item 5 maps to 2, whose right neighbour wraps to view
		// 0.
		index = index % this.main.resultViews.length;
		if (this.main.resultViews.length - 1 != index) {
			rightView = this.main.resultViews[index + 1];
		} else {
			rightView = this.main.resultViews[0];
		}
		this.main.switchRecord(index, rightView);
		if (index == 0) {
			if (this.main.records.size() == 0) {
				// 没有数据
				this.main.currentData = new UaData();
				this.main.bindResultViews(view);
			} else {
				// With scrollDirection 0 nothing is rebound; otherwise the record at pageIndex is
				// shown alongside the next one, or null when it is the last.
				if (this.main.scrollDirection != 0) {
					this.main.bindResultViews(view);
					this.main.currentData = (UaData) this.main.records
							.get(this.main.pageIndex);
					UaData secendData;
					if (this.main.records.size() > 1
							&& (this.main.pageIndex + 1) < this.main.records
									.size()) {
						secendData = (UaData) this.main.records
								.get(this.main.pageIndex + 1);
					} else {
						secendData = null;
					}

					UaViewBinder.showResult(this.main.currentData,
							secendData, this.main.bsResultView,
							this.main.unitView, this.main.targetView,
							this.main.timeView, this.main.pointerView,
							this.main.stateView);
				}
			}
		}
	}
}
