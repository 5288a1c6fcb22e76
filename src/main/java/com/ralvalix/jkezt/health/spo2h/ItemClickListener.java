package com.ralvalix.jkezt.health.spo2h;

import android.view.View;
import android.widget.AdapterView;

/**
 * Selects the tapped record and redraws the chart from its trend.
 */
final class ItemClickListener implements AdapterView.OnItemClickListener {
    final Spo2hThread thread;

    ItemClickListener(Spo2hThread thread) {
        this.thread = thread;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // List positions are one ahead of mDataList indices. Selection and chart use the same
        // record.
        Spo2hThread.selectItem(thread, position - 1);
        thread.mBoDrawView.setData(Spo2hTrends.buildTrend(thread.mDataList
                .get(position - 1)));
    }
}
