/*
 * Handles a click on a chart point. The record with badge 1 (the selected row) takes the clicked
 * point's value and state, and its pulse rate is read from the same position of its rebuilt trend.
 * This happens only in SPO2H mode; the list adapter is then refreshed.
 */
package com.ralvalix.jkezt.health.spo2h;

import com.ralvalix.jkezt.draw.PositionClickListener;
import com.ralvalix.jkezt.draw.base.model.ChartItem;

final class DrawListener implements PositionClickListener {
    final Spo2hThread thread;

    DrawListener(Spo2hThread thread) {
        this.thread = thread;
    }

    @Override
    public void onPositionClick(ChartItem item, int position) {
        for (int idx = 0; idx < thread.mDataList.size(); idx++) {
            if (thread.mDataList.get(idx).getBadge() == 1) {
                if (thread.mSleepType == SPO2HAdapter.Spo2hType.SPO2H) {
                    thread.mDataList.get(idx).setSpo2h(item.getValue());
                    thread.mDataList.get(idx).setState(item.getState());
                    // position must be a valid index into the built trend. buildTrend returns an
                    // empty list when a trend string is missing.
                    thread.mDataList.get(idx).setPulseRate(
                            Spo2hTrends.buildTrend(thread.mDataList.get(idx))
                                    .get(position).getPulseRate());
                    thread.mDataList.get(idx).setChartState(
                            item.getState());
                }
            }
            thread.mBoListAdapterCopy.notifyDataSetChanged();
        }
    }
}
