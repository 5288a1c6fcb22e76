/*
 * Keeps list and chart in step on a row tap: the row index, shifted past the header, is selected
 * in UaTread and passed to threadView.selectPoint, so a header tap gives both -1.
 */
package com.ralvalix.jkezt.health.ua;

import android.view.View;
import android.widget.AdapterView;

final class UaTreadItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final UaTread tread;

    UaTreadItemClickListener(UaTread tread) {
        this.tread = tread;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // position 0 is the list header
        UaTread.selectItem(tread, position - 1);
        tread.threadView.selectPoint(position - 1);
    }
}
