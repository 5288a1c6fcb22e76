/*
 * Moves the shown month back by one and scrolls the list to the first record of that month. If no
 * record matches, it sets scrollOffset to 1 and asks the detail screen to load that month's
 * records. While scrollOffset is 1, clicks are ignored until something resets it;
 * LoadResultCallback sets it to 0.
 */
package com.ralvalix.bloodglucose;

import android.view.View;

import com.ralvalix.db.BtbpSummary;

final class PrevMonthClickListener implements View.OnClickListener {

	private BTBs_Detail detail;
	
	PrevMonthClickListener(BTBs_Detail detail){
		this.detail=detail;
	}
	
	@Override
	public final void onClick(View view) {
		if ((this.detail.records != null) && (this.detail.records.size() != 0)) {
			if (this.detail.scrollOffset != 1) {
				this.detail.previousMonth();
				int month = this.detail.date.getMonth();
				int year = this.detail.date.getYear();

				boolean monthExists = false;
				int index = 0;
				// The scan stops at the first match, so index is the lowest record index for that
				// year and month.
				for (int i = 0; i < this.detail.records.size(); i++) {
					if ((year == this.detail.dateUtil.toInt(((BtbpSummary)this.detail.records
						.get(i)).getNote().substring(0, 4))) 
						&& (month == this.detail.dateUtil.toInt(((BtbpSummary)this.detail.records
						.get(i)).getNote().substring(5, 7)))) {
						monthExists = true;
						index = i;
						break;
					}
				}
				if (!monthExists) {
					// The flag is set before the load starts, so further clicks cannot step the
					// month back again until it is cleared.
					this.detail.scrollOffset = 1;
					this.detail.loadMonthRecords();
					return;
				}
				// This uses the same offset formula as NextMonthClickListener: index 0 maps to
				// listHeight - scaleRatio, and each later index moves one item height lower.
				float offset = this.detail.listHeight - index
						* this.detail.adapter.getItemHeight() - this.detail.scaleRatio;
				this.detail.verticalScroll.scrollTo(0, (int) offset);
				return;
			}
		}
	}

}
