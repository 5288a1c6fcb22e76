/*
 * Closes the landscape option screen without calling setResult, so unless a result was set earlier
 * the caller gets the Android default of RESULT_CANCELED.
 */
package com.ralvalix.jkezt.health.temperature;

import android.view.View;

import com.ralvalix.jkezt.utils.ActivityUtils;

final class CloseClickListener implements View.OnClickListener {
    final TptOtherTypeLandscape activity;

    CloseClickListener(TptOtherTypeLandscape activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
        ActivityUtils.applyExitAnimation(activity);
    }
}
