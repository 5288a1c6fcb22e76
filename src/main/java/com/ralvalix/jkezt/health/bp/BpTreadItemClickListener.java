/*
 * Syncs a tapped list row to the selection in both the activity and the chart view.
 */
package com.ralvalix.jkezt.health.bp;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

/**
 * 列表选中事件
 */
final class BpTreadItemClickListener implements OnItemClickListener {

    final BpTread tread;

    /**
     * 创建一个新的实例 BpTreadItemClickListener.
     */
    BpTreadItemClickListener(BpTread tread) {
        this.tread = tread;
    }

    @Override
    public void onItemClick(AdapterView<?> arg, View view,
                            int position, long id) {
        // Subtracts one from the adapter position, so tapping position 3 selects index 2 in both
        // places.
        tread.selectIndex(position - 1);
        tread.threadView.setSelectedIndex(position - 1);
    }
}
