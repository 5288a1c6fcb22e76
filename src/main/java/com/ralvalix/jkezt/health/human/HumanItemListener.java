/*
 * Reacts when the pager builds a page. It pairs the page's result slot with the next slot, and for
 * slot 0 it binds the views and, in one direction state, fills them with the current record.
 */
package com.ralvalix.jkezt.health.human;

import android.view.View;

import com.ralvalix.jkezt.health.adapter.ItemSelectListener;

final class HumanItemListener implements ItemSelectListener {

	final HumanMain main;

	HumanItemListener(HumanMain main) {
		this.main = main;
	}

	@Override
	public final void onItemInstantiated(int currentIndex, View currentView) {
		// Wraps the index into resultViews: with three views, index 5 becomes 2, which is the last
		// slot and so pairs with resultViews[0].
		currentIndex = currentIndex % main.resultViews.length;

		if (main.resultViews.length - 1 != currentIndex) {
			main.switchRecord(currentIndex, main.resultViews[currentIndex + 1]);
		} else {
			main.switchRecord(currentIndex, main.resultViews[0]);
		}

		if (currentIndex == 0) {
			if (main.humanList.size() == 0) {
				main.bindViews(currentView);
				return;
			}

			// Runs only when loadDirection is neither 0 nor 1; the empty-list return above keeps
			// the get below from running on an empty list.
			if (main.loadDirection != 0 && 1 != main.loadDirection) {
				main.bindViews(currentView);

				// main.currentIndex must be inside humanList for this get.
				HumanData currEntity = main.humanList.get(main.currentIndex);
				HumanData nextEntity = null;

				if (main.currentIndex + 1 < main.humanList.size()) {
					nextEntity = main.humanList.get(main.currentIndex + 1);
				}

				HumanViewBinder.bindData(currEntity, main.timeView, main.stateView, main.dialView, main.resultView,
						main.unitView);

			}
		}

	}

}
