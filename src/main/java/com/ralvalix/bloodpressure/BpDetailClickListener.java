/*
 * Handles a tap that steps the detail screen back one month. It moves yearMonth back, finds the
 * first loaded record in that year and month, and scrolls the vertical list to it. When no such
 * record is loaded, it starts a month query instead.
 */
package com.ralvalix.bloodpressure;

import android.util.Log;
import android.view.View;

import com.ralvalix.db.BtbpRecord;

final class BpDetailClickListener implements View.OnClickListener {
	private BTBp_Detail detail;

	BpDetailClickListener(BTBp_Detail _this) {
		detail = _this;
	}

	public final void onClick(View v) {
		Log.i("BTBp_Detail", "imL ");

		if (detail.records == null) {
			return;
		}

		if (0 == detail.records.size()) {
			return;
		}

		// queryFlag 1 means a month query is already running; BpDetailQueryListener sets it back
		// to 0.
		if (1 == detail.queryFlag) {
			return;
		}

		int pos = 0;
		boolean found = false;

		BTBp_Detail.showPreviousMonth(detail);

		int m = detail.yearMonth.getMonth();
		int y = detail.yearMonth.getYear();

		// 查找所选年月的第一条记录
		for (int i = 0; i < detail.records.size(); i++) {
			// Record times are read with the year in characters 0 to 3 and the month in characters
			// 5 to 6.
			if (y == detail.monthHelper.parseInt(((BtbpRecord) detail.records.get(i))
					.getTime().substring(0, 4))) {
				if (m == detail.monthHelper.parseInt(((BtbpRecord) detail.records
						.get(i)).getTime().substring(5, 7))) {
					pos = i;
					found = true;
					break;
				}
			}
		}
		if (!found) {
			// Out of range
			detail.queryFlag = 1;
			BTBp_Detail.loadMonthData(detail);
			return;
		}

		// The offset is counted up from the bottom of the content. With contentHeight 2000, pos 3,
		// item height 100 and scrollRatio 400, it is 2000 − 300 − 400 = 1300.
		float sf = (BTBp_Detail.contentHeight - pos
				* detail.trendAdapter.getItemHeight()) - BTBp_Detail.scrollRatio;
		detail.verticalScroll.scrollTo(0, (int) sf);
	}
}
