/*
 * Closes the UaOtherTypeLandscape page on click with the exit animation, setting no result, so the
 * caller sees the default cancelled result unless one was set earlier.
 */
package com.ralvalix.jkezt.health.ua;

import android.view.View;

import com.ralvalix.jkezt.utils.ActivityUtils;

final class UaLandscapeCloseListener implements View.OnClickListener {
    final UaOtherTypeLandscape page;

    UaLandscapeCloseListener(UaOtherTypeLandscape landscape) {
        page = landscape;
    }

    @Override
    public final void onClick(View v) {
        page.finish();
        ActivityUtils.applyExitAnimation(page);
    }
}
