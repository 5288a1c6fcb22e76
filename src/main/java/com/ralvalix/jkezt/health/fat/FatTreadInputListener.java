/*
 * Forwards the year and month picked in the date selector to the tread page, which loads that
 * month's records. The page is reached through the owning record-click listener.
 */
package com.ralvalix.jkezt.health.fat;

import com.ralvalix.jkezt.widget.DateSelectListener;

/**
 * 选好年月后查询该月的记录
 */
final class FatTreadInputListener implements DateSelectListener {
    final FatTreadRecordClickListener owner;

    FatTreadInputListener(FatTreadRecordClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onDateSelected(String year, String month) {
        owner.tread.loadMonth(year, month);
    }
}
