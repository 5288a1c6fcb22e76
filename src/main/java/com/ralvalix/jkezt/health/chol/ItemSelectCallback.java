/*
 * Moves CholTread's list to the record that the chart reports as selected.
 */
package com.ralvalix.jkezt.health.chol;

import com.ralvalix.jkezt.callback.ProgressCallback;

final class ItemSelectCallback implements ProgressCallback {
	private final CholTread tread;

	ItemSelectCallback(final CholTread activity) {
		this.tread = activity;
	}

	@Override
	public void onProgress(final int index) {
		// Does nothing when there are no records.
		if (tread.dataList.size() == 0) {
			return;
		}
		tread.selectItem(index);
		// The row lands two item heights below the top, for example 400 px when itemMinWidth is
		// 200.
		tread.listView.smoothScrollToPositionFromTop(index, (int) (2 * tread.itemMinWidth));
	}

}
