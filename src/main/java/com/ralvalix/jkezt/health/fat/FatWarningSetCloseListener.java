/*
 * Closes the warning-setting screen when its close button is tapped, then applies the shared exit
 * animation to that same activity.
 */
package com.ralvalix.jkezt.health.fat;

import android.view.View;

import com.ralvalix.jkezt.utils.ActivityUtils;

/**
 * 预警设置界面关闭按钮监听器。
 * 点击后关闭预警设置页面。
 */
final class FatWarningSetCloseListener implements View.OnClickListener {
    final FatWarningSetView warningSetView;

    FatWarningSetCloseListener(FatWarningSetView view) {
        this.warningSetView = view;
    }

    @Override
    public void onClick(View v) {
        warningSetView.finish();
        ActivityUtils.applyExitAnimation(warningSetView);
    }
}
