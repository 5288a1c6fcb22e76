/*
 * Moves the detail screen forward one month and scrolls its vertical list to the first record of
 * that month. Each record carries its date as text in its note, with the year in characters 0-3
 * and the month in 5-6. When no record matches, the target is compared with the last record in the
 * list. A year after that record's year, or a later month in the same year, is undone with
 * showPreviousMonth and reported as no more data; any other miss reports that month as empty.
 */
package com.brivelio.scale;

import android.view.View;
import android.widget.Toast;

import com.common.util.text.parse.DateParser;
import com.ralvalix.app.ToastUtil;
import com.ralvalix.db.HealthRecord;

final class FatScaleDetailNextMonthClickListener implements View.OnClickListener {
    private FatScaleDetail detail;

    FatScaleDetailNextMonthClickListener(FatScaleDetail detail) {
        this.detail = detail;
    }

    @Override
    public final void onClick(View view) {
        // A null or empty list does nothing, so the month is not advanced.
        if (this.detail.records != null && this.detail.records.size() != 0) {
            FatScaleDetail.showNextMonth(this.detail);
            int month = this.detail.yearMonth.getMonth();
            int year = this.detail.yearMonth.getYear();
            boolean found = false;
            int index = 0;
            // Find the first record of the selected year and month
            while (index < this.detail.records.size()) {
                DateParser dateParser = this.detail.helper;
                // substring(0, 4) and substring(5, 7) need a note of at least 7 characters; a
                // shorter note throws.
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
                // Later indexes sit higher in the list. With totalHeight 1000, item height 50,
                // index 3 and itemSpacing 100, scrollY is 1000 - 150 - 100 = 750.
                float scrollY = FatScaleDetail.totalHeight - index * this.detail.trendAdapter.getItemHeight() - FatScaleDetail.itemSpacing;
                this.detail.verticalScroll.scrollTo(0, (int) scrollY);
            } else {
                int size = this.detail.records.size();
                year = this.detail.yearMonth.getYear();
                DateParser dateParser2 = this.detail.helper;
                // Compare against the last loaded record to decide whether more data can exist
                if (year <= DateParser.parseInt(((HealthRecord) this.detail.records.get(size - 1)).getNote().substring(0, 4))) {
                    dateParser2 = this.detail.helper;
                    if (year == DateParser.parseInt(((HealthRecord) this.detail.records.get(size - 1)).getNote().substring(0, 4))) {
                        dateParser2 = this.detail.helper;
                        // size now indexes the same last record as above.
                        size--;
                        // A later month in the same year lies past the last record, so
                        // showPreviousMonth runs before the no-more-data toast.
                        if (month > DateParser.parseInt(((HealthRecord) this.detail.records.get(size)).getNote().substring(5, 7))) {
                            FatScaleDetail.showPreviousMonth(this.detail);
                            ToastUtil.init();
                            Toast.makeText(this.detail, "无更多数据", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    new StringBuilder(String.valueOf(month)).append("月无数据").toString();
                    ToastUtil.init();
                    // Reached when the target is at or before the last record's year and month;
                    // the advanced month is kept and reported as empty.
                    Toast.makeText(this.detail, new StringBuilder(String.valueOf(month)).append("月无数据").toString(), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The target year is after the last record's year, so the month change is undone
                // before reporting no more data.
                FatScaleDetail.showPreviousMonth(this.detail);
                ToastUtil.init();
                Toast.makeText(this.detail, "无更多数据", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
