package com.ralvalix.jkezt.health.human;

import android.view.View;

import com.ralvalix.jkezt.utils.ActivityUtils;

/**
 * @category 警告设置返回
 */
final class WarningSetCloseListener implements View.OnClickListener {
    final HumanWarningSetView humanwarningsetview;

    WarningSetCloseListener(HumanWarningSetView humanwarningsetview) {
        this.humanwarningsetview = humanwarningsetview;
    }

    @Override
    public void onClick(View v) {
        // Finishes the warning settings screen first, then passes it to
        // ActivityUtils.applyExitAnimation.
        humanwarningsetview.finish();
        ActivityUtils.applyExitAnimation(humanwarningsetview);
    }
}
