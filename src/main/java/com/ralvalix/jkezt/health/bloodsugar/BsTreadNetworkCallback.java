/*
 * Passes the year and month picked in the dialog that BsTreadQueryClickListener opens to
 * BsTread.loadMonth for that listener's BsTread.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import com.ralvalix.jkezt.widget.DateSelectListener;

final class BsTreadNetworkCallback implements DateSelectListener{
	final BsTreadQueryClickListener parent;

	BsTreadNetworkCallback(BsTreadQueryClickListener parent){
		this.parent = parent;
	}
	
	public final void onDateSelected(String year, String month) {
		BsTread.loadMonth(parent.tread, year, month);
	}
}
