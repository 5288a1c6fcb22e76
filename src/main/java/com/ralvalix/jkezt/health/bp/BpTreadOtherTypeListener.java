/*
 * Opens BpOtherType from the portrait trend screen on click, passing 0.
 */
package com.ralvalix.jkezt.health.bp;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 跳转到血压其他类型
 */
final class BpTreadOtherTypeListener implements OnClickListener {

    final BpTread tread;

    /**
     * 创建一个新的实例 BpTreadOtherTypeListener.
     */
    BpTreadOtherTypeListener(BpTread tread) {
        this.tread = tread;
    }

    @Override
    public void onClick(View v) {
        BpOtherType.start(tread, 0);
    }
}
