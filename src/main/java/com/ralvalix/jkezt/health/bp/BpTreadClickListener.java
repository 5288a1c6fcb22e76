/*
 * Opens the landscape trend screen on click, passing it the portrait activity's full and displayed
 * record lists.
 */
package com.ralvalix.jkezt.health.bp;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 单击事件
 */
final class BpTreadClickListener implements OnClickListener {

    final BpTread tread;

    /**
     * 创建一个新的实例 BpTreadClickListener.
     */
    BpTreadClickListener(BpTread tread) {
        this.tread = tread;
    }

    @Override
    public void onClick(View v) {
        BpTreadLandscape.start(tread, tread.allData, tread.displayData);
    }
}
