/*
 * Opens BpOtherTypeLandscape from the landscape trend screen on click, passing 0.
 */
package com.ralvalix.jkezt.health.bp;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 跳转到血压其他类型
 */
final class BpTreadLandscapeOtherTypeListener implements OnClickListener {

    final BpTreadLandscape landscape;

    /**
     * 创建一个新的实例 BpTreadLandscapeOtherTypeListener.
     */
    BpTreadLandscapeOtherTypeListener(BpTreadLandscape landscape) {
        this.landscape = landscape;
    }

    @Override
    public void onClick(View v) {
        BpOtherTypeLandscape.start(landscape, 0);
    }
}
