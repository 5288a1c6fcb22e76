package com.ralvalix.jkezt.health.chol;

import android.view.View;
import android.widget.AdapterView;

final class ItemClickListener implements AdapterView.OnItemClickListener {
	private final CholTread tread;

	ItemClickListener(final CholTread tread) {
		this.tread = tread;
	}

	@Override
	public void onItemClick(final AdapterView<?> arg0, final View arg1,
			final int index, final long timeShown) {
		// The list position minus one is used as the data index, so position 0 maps to -1.
		tread.selectItem(index - 1);
		tread.chartView.setSelectedIndex(index - 1);
	}

}
