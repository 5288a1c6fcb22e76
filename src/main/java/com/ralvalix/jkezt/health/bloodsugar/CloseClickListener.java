/*
 * Closes the warning-settings screen when clicked, first finishing it and then applying the shared
 * exit animation to it.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.view.View;

import com.ralvalix.jkezt.utils.ActivityUtils;

final class CloseClickListener implements View.OnClickListener {
    final BsWarningSetView view;

    CloseClickListener(BsWarningSetView view) { this.view = view; }

    @Override
    public final void onClick(View v) {
        // finish comes before the animation call, so the animation applies to this closing screen.
        view.finish();
        ActivityUtils.applyExitAnimation(view);
    }
}
