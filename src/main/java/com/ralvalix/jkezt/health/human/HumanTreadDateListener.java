/*
 * Forwards a chosen date range from the date dialog to the trend screen's month query, reaching
 * that screen through the search click that opened the dialog.
 */
package com.ralvalix.jkezt.health.human;

import com.ralvalix.jkezt.widget.DateSelectListener;

final class HumanTreadDateListener implements DateSelectListener {

	final HumanTreadSearchClick searchClick;

	HumanTreadDateListener(HumanTreadSearchClick searchClick) {
		this.searchClick = searchClick;
	}

	@Override
	public final void onDateSelected(String startTime, String endTime) {
		searchClick.main.queryMonth(startTime, endTime);

	}

}
