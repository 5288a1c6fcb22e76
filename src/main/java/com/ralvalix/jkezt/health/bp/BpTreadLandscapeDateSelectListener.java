/*
 * Forwards the year and month picked in the landscape date dialog to the landscape activity's
 * loadMonth, reaching the activity through the click listener that opened the dialog.
 */
package com.ralvalix.jkezt.health.bp;

import com.ralvalix.jkezt.widget.DateSelectListener;

/**
 * 日期选择事件
 */
final class BpTreadLandscapeDateSelectListener implements DateSelectListener {

    final BpTreadLandscapeDateClickListener listener;

    /**
     * 创建一个新的实例 BpTreadLandscapeDateSelectListener.
     * @param listener 点击事件
     */
    BpTreadLandscapeDateSelectListener(BpTreadLandscapeDateClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDateSelected(String year, String month) {
        listener.landscape.loadMonth(year, month);
    }
}
