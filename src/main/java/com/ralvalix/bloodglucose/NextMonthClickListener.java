/*
 * Moves the shown month forward by one and scrolls the vertical list to the first record of that
 * month. If no record matches and the new month lies after the last record's year and month, it
 * steps the date back and reports that there is no more data. If no record matches otherwise, it
 * keeps the advanced date and reports that the month is empty. It does nothing when there are no
 * records.
 */
package com.ralvalix.bloodglucose;

import android.view.View;
import android.widget.Toast;

import com.ralvalix.app.ToastUtil;
import com.ralvalix.db.BtbpSummary;

final class NextMonthClickListener implements View.OnClickListener {
	private BTBs_Detail detail;
	NextMonthClickListener(BTBs_Detail detail) {
		this.detail = detail;
	}

	@Override
	public final void onClick(View view) {
		if ((this.detail.records == null)|| (this.detail.records.size() == 0))
			return;
		this.detail.nextMonth();
		int month = this.detail.date.getMonth();
		int year = this.detail.date.getYear();
		boolean monthExists = false;
		int firstIndex = 0;
		// The scan stops at the first record whose note prefix matches the year and month, so
		// firstIndex is the lowest matching index.
		for (int i = 0; i < this.detail.records.size(); i++) {
			if ((year == this.detail.dateUtil.toInt(((BtbpSummary) this.detail.records
					.get(i)).getNote().substring(0, 4)))
					&& (month == this.detail.dateUtil.toInt(((BtbpSummary) this.detail.records
							.get(i)).getNote().substring(5, 7)))) {
				monthExists = true;
				firstIndex = i;
				break;
			}
		}
		if (!monthExists) {
			int recordsCount = this.detail.records.size();
			// Only the last record is compared. A later year, or the same year with a later month,
			// counts as being past the data. previousMonth then undoes the earlier nextMonth, so
			// the date does not run ahead of the data.
			if (this.detail.date.getYear() > this.detail.dateUtil.toInt(((BtbpSummary) this.detail.records
					.get(recordsCount - 1)).getNote().substring(0, 4)))
			{
				this.detail.previousMonth();
				ToastUtil.init();
				Toast.makeText(this.detail, "无更多数据", Toast.LENGTH_SHORT).show();
				return;
			}
			else if ((this.detail.date.getYear() == this.detail.dateUtil.toInt(((BtbpSummary) this.detail.records.get(recordsCount - 1)).getNote().substring(0, 4)))
						&& (month > this.detail.dateUtil.toInt(((BtbpSummary) this.detail.records.get(recordsCount - 1)).getNote().substring(5, 7))))
			{
				this.detail.previousMonth();
				ToastUtil.init();
				Toast.makeText(this.detail, "无更多数据", Toast.LENGTH_SHORT).show();
				return;
			}
			new StringBuilder(String.valueOf(month)).append("月无数据").toString();
			ToastUtil.init();
			// The toast shows the month number followed by a fixed no-data suffix. The date stays
			// on the new month, so the next click moves on from there.
			Toast.makeText(this.detail, new StringBuilder(String.valueOf(month)).append("月无数据").toString(), Toast.LENGTH_SHORT).show();
			return;
		} else {
			// With listHeight 3000, firstIndex 5, item height 100 and scaleRatio 500, the offset
			// is 3000 - 500 - 500 = 2000. firstIndex 0 gives listHeight - scaleRatio.
			float offset = this.detail.listHeight - firstIndex
					* this.detail.adapter.getItemHeight() - this.detail.scaleRatio;
			this.detail.verticalScroll.scrollTo(0, (int) offset);
			return;
		}
	}
}
