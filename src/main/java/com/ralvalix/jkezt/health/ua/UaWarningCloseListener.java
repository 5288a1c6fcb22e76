/*
 * Click handler holding the UaWarningSetView it closes; that same activity is passed to the shared
 * exit-animation helper right after finish().
 */
package com.ralvalix.jkezt.health.ua;

import android.view.View;

import com.ralvalix.jkezt.utils.ActivityUtils;

final class UaWarningCloseListener implements View.OnClickListener {
    final UaWarningSetView warningView;

    UaWarningCloseListener(UaWarningSetView warningView) {
        this.warningView = warningView;
    }

    @Override
    public final void onClick(View v) {
        // Closes without setting a result, with the exit animation.
        warningView.finish();
        ActivityUtils.applyExitAnimation(warningView);
    }
}
