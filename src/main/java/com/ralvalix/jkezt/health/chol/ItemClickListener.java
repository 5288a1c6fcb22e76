/*
 * Copies a tapped list row into the selection of both CholTread and its chart view.
 */
package com.ralvalix.jkezt.health.chol;

import android.view.View;
import android.widget.AdapterView;

final class ItemClickListener implements AdapterView.OnItemClickListener {
	private final CholTread tread;

	ItemClickListener(final CholTread tread) {
		this.tread = tread;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view,
			final int position, final long id) {
		// The position is shifted down by one, so row 3 selects record 2 and row 0 passes -1.
		tread.selectItem(position - 1);
		tread.chartView.setSelectedIndex(position - 1);
	}

}
