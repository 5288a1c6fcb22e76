/*
 * On a progress index, selects that record and smooth-scrolls the list so the row sits two row
 * heights below the top; an empty list is ignored.
 */
package com.ralvalix.jkezt.health.human;

import android.annotation.SuppressLint;

import com.ralvalix.jkezt.callback.ProgressCallback;

final class HumanTreadScrollListener implements ProgressCallback {

	final HumanTread main;

	HumanTreadScrollListener(HumanTread main) {
		this.main = main;
	}

	@SuppressLint("NewApi")
	@Override
	public final void onProgress(int currentIndex) {
		if (main.humanList.size() == 0) {
			return;
		}

		main.selectItem(currentIndex);
		main.listView.smoothScrollToPositionFromTop(currentIndex, (int) (2.0f * main.itemHeight));

	}

}
