/*
 * Forwards a tap on the history list to both the selected-item display and the glucose chart.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.view.View;
import android.widget.AdapterView;

final class ListItemClickListener implements AdapterView.OnItemClickListener {
	final BsTread tread;

	ListItemClickListener(BsTread tread) { this.tread = tread; }

	@Override
	public final void onItemClick(AdapterView parent, View view, int pos, long id) {
		// The list position is shifted down by one, so list position 1 maps to data index 0 in
		// both the screen and the chart.
		BsTread.selectItem(tread, pos - 1);
		tread.glucoseView.select(pos - 1);
	}
}
