/*
 * Forwards the year and month picked in the date dialog to the portrait activity's loadMonth,
 * reaching the activity through the click listener that opened the dialog.
 */
package com.ralvalix.jkezt.health.bp;

import com.ralvalix.jkezt.widget.DateSelectListener;

/**
 * 日期选择事件
 */
final class BpTreadDateSelectListener implements DateSelectListener {

    final BpTreadDateClickListener listener;

    /**
     * 创建一个新的实例 BpTreadDateSelectListener.
     * @param listener 点击事件
     */
    BpTreadDateSelectListener(BpTreadDateClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDateSelected(final String year, final String month) {
        listener.tread.loadMonth(year, month);
    }
}
