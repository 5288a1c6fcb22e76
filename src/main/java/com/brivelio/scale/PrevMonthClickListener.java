package com.brivelio.scale;

import android.view.View;

import com.common.util.text.parse.DateParser;
import com.ralvalix.db.HealthRecord;

/**
 * Jumps the list to the first record of the month set by showPreviousMonth. If there is none, it
 * sets offset to 1 and calls loadMonth.
 */
final class PrevMonthClickListener implements View.OnClickListener {
    private FatScaleDetail detail;

    PrevMonthClickListener(FatScaleDetail detail) {
        this.detail = detail;
    }

    @Override
    public final void onClick(View view) {
        // Clicks are ignored while offset is 1. This click sets it, and ScaleLoadListener.onStatus
        // clears it back to 0.
        if (this.detail.records != null && this.detail.records.size() != 0 && this.detail.offset != 1) {
            FatScaleDetail.showPreviousMonth(this.detail);
            int month = this.detail.yearMonth.getMonth();
            int year = this.detail.yearMonth.getYear();
            int index = 0;
            boolean found = false;
            // Find the first record of the selected year and month
            while (index < this.detail.records.size()) {
                DateParser dateParser = this.detail.helper;
                if (year == DateParser.parseInt(((HealthRecord) this.detail.records.get(index)).getNote().substring(0, 4))) {
                    dateParser = this.detail.helper;
                    if (month == DateParser.parseInt(((HealthRecord) this.detail.records.get(index)).getNote().substring(5, 7))) {
                        found = true;
                        break;
                    }
                }
                index++;
            }
            if (found) {
                // Measured from the bottom of the list, e.g. totalHeight 2000, item height 100,
                // index 3 and spacing 50 give 1650.
                float scrollY = FatScaleDetail.totalHeight - index * this.detail.trendAdapter.getItemHeight() - FatScaleDetail.itemSpacing;
                this.detail.verticalScroll.scrollTo(0, (int) scrollY);
            } else {
                this.detail.offset = 1;
                FatScaleDetail.loadMonth(this.detail);
            }
        }
    }
}
