/*
 * Handles a list tap by moving the adapter position down by one, then selecting that item and
 * highlighting the same index in the chart.
 */
package com.ralvalix.jkezt.health.temperature;

import android.view.View;
import android.widget.AdapterView;

final class TptItemClickListener implements AdapterView.OnItemClickListener {
    final TptTread tread;

    TptItemClickListener(TptTread  tread){
        this.tread = tread;
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int item, long position) {
        TptTread.selectItem(tread, item - 1);
        tread.treadView.setSelectedIndex(item - 1);

    }
}
