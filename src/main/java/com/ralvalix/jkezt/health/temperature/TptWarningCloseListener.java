/*
 * Click handler that finishes the warning screen and then applies the exit animation to it, in
 * that order.
 */
package com.ralvalix.jkezt.health.temperature;

import android.view.View;

import com.ralvalix.jkezt.utils.ActivityUtils;

final class TptWarningCloseListener implements View.OnClickListener {
    final TptWarningSetView  warningSetView;

    TptWarningCloseListener(TptWarningSetView  warningSetView) {
        this.warningSetView = warningSetView;
    }

    @Override
    public void onClick(View view) {
        this.warningSetView.finish();
        ActivityUtils.applyExitAnimation(this.warningSetView);
    }
}
