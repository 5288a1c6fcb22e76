/*
 * Highlights the trend-view point for a clicked list row, using the row's view id as its position
 * counted from the end of the record list.
 */
package com.brivelio.scale;

import android.view.View;

import com.ralvalix.control.ItemClickListener;

final class DetailItemClickListener implements ItemClickListener {
	private Scale_Detail detail;
	DetailItemClickListener(Scale_Detail activity) {
		detail = activity;
	}

	@Override
	public final void onItemClick(View view) {
		// Example: with 5 records, a view with id 0 highlights point 4.
		detail.trendView.highlight(detail.records.size() - 1 - (view.getId()));
	}
}
