/*
 * Closes the warning settings screen on click. finish is called first, and the exit animation from
 * ActivityUtils is applied right after it.
 */
package com.ralvalix.jkezt.health.chol;

import android.view.View;

import com.ralvalix.jkezt.utils.ActivityUtils;

/**
 * 胆固醇预警值设置页面，退出页面监听器
 */
final class CholWarningCloseListener implements View.OnClickListener {
    final CholWarningSetView warningSetView;

    CholWarningCloseListener(CholWarningSetView warningSetView) {
        this.warningSetView = warningSetView;
    }

    @Override
    public void onClick(View v) {
        warningSetView.finish();
        ActivityUtils.applyExitAnimation(warningSetView);
    }
}
