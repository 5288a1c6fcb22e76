/*
 * Closes the landscape trend screen on click, then applies the shared exit animation helper to it.
 */
package com.ralvalix.jkezt.health.bp;

import android.view.View;
import android.view.View.OnClickListener;

import com.ralvalix.jkezt.utils.ActivityUtils;

/**
 * 关闭处理类
 */
final class BpTreadLandscapeCloseListener implements OnClickListener {

    final BpTreadLandscape landscape;

    /**
     * 创建一个新的实例 BpTreadLandscapeCloseListener.
     */
    BpTreadLandscapeCloseListener(BpTreadLandscape landscape) {
        this.landscape = landscape;
    }

    @Override
    public void onClick(View v) {
        landscape.finish();
        ActivityUtils.applyExitAnimation(landscape);
    }
}
