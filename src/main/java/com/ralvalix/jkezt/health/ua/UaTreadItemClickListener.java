package com.ralvalix.jkezt.health.ua;

import android.view.View;
import android.widget.AdapterView;

final class UaTreadItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final UaTread tread;

    UaTreadItemClickListener(UaTread t) {
        tread = t;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
        // position 0 is the list header
        UaTread.selectItem(tread, i - 1);
        // The chart uses the same header-adjusted index, so row 1 selects point 0.
        tread.threadView.selectPoint(i - 1);
    }
}
