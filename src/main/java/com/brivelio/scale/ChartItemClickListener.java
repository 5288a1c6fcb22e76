/*
 * Turns a click on a chart item into a trend-view selection by reversing the clicked view's id
 * against the record count.
 */
package com.brivelio.scale;

import android.view.View;

import com.ralvalix.control.ItemClickListener;

final class ChartItemClickListener implements ItemClickListener {
    private FatScaleDetail detail;

    ChartItemClickListener(FatScaleDetail detail) {
        this.detail = detail;
    }

    @Override
    public final void onItemClick(View view) {
        // The index counts from the end. With 10 records, view id 0 selects index 9 and id 9
        // selects 0.
        this.detail.trendView.setSelectedIndex(this.detail.records.size() - 1 - view.getId());
    }
}
