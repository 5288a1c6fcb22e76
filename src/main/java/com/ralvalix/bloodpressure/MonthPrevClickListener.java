package com.ralvalix.bloodpressure;

import com.ralvalix.db.BtbpRecord;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.ralvalix.app.ToastUtil;

/**
 * Scrolls the record list to the first record of the year and month held in
 * {@code detail.yearMonth}.
 *
 * <p>It scans {@code detail.records} for a record whose year+month match;
 * if none is found it tells the user either that the month has no data or
 * that there is no more data.  When a record is found its index is converted
 * to a vertical scroll position.
 */
final class MonthPrevClickListener implements View.OnClickListener {

    private BTBp_Detail detail;

    MonthPrevClickListener(BTBp_Detail detail) {
        this.detail = detail;
    }

    @Override
    public final void onClick(View view) {
        Log.i("BTBp_Detail", "imR ");
        // This return is required because the not-found branch below indexes records.size() - 1.
        if (this.detail.records == null || this.detail.records.size() == 0)
            return;

        BTBp_Detail.showNextMonth(detail);

        int targetMonth = detail.yearMonth.getMonth();
        int targetYear  = detail.yearMonth.getYear();
        int recordIndex = 0;
        int found       = 0;

        // Characters 0-4 of each time string are read as the year and 5-7 as the month. The first
        // matching record wins.
        for (int i = 0; i < detail.records.size(); i++) {
            if (targetYear  == detail.monthHelper.parseNumber(
                        ((BtbpRecord) detail.records.get(i)).getTime().substring(0, 4)) &&
                targetMonth == detail.monthHelper.parseNumber(
                        ((BtbpRecord) detail.records.get(i)).getTime().substring(5, 7))) {
                found = 1;
                recordIndex = i;
                break;
            }
        }

        // Only the last record is compared. If the target is after it, BTBp_Detail.showPreviousMonth runs and a
        // no-more-data toast is shown. Otherwise the month is reported as empty.
        if (found == 0) {
            int lastIdx    = detail.records.size() - 1;
            int lastYear   = detail.monthHelper.parseNumber(
                    ((BtbpRecord) detail.records.get(lastIdx)).getTime().substring(0, 4));
            int currentYear = detail.yearMonth.getYear();

            if (currentYear > lastYear ||
                (currentYear == lastYear &&
                 targetMonth > detail.monthHelper.parseNumber(
                         ((BtbpRecord) detail.records.get(lastIdx)).getTime().substring(5, 7)))) {
                BTBp_Detail.showPreviousMonth(detail);
                ToastUtil.init();
                Toast.makeText(detail, "无更多数据", Toast.LENGTH_SHORT).show();
                return;
            }

            new StringBuilder(String.valueOf(targetMonth)).append("月无数据").toString();
            ToastUtil.init();
            Toast.makeText(detail,
                    new StringBuilder(String.valueOf(targetMonth)).append("月无数据").toString(),
                    Toast.LENGTH_SHORT).show();
            return;
        }

        // Rows are laid out from the bottom. Index 0 maps to contentHeight - scrollRatio, and each
        // later index moves up one item height. With contentHeight 1000, item height 50,
        // scrollRatio 100 and index 2, this gives 800.
        float scrollY = BTBp_Detail.contentHeight - recordIndex * detail.trendAdapter.getItemHeight() - BTBp_Detail.scrollRatio;
        detail.verticalScroll.scrollTo(0, (int) scrollY);
    }
}
