/*
 * Click handler that closes the SPO2H screen and then applies the shared exit animation to it.
 */
package com.ralvalix.jkezt.health.spo2h;

import android.view.View;

import com.ralvalix.jkezt.utils.ActivityUtils;

final class FinishClickListener implements android.view.View.OnClickListener {
    final SPO2HMain activity;

    FinishClickListener(SPO2HMain activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        ActivityUtils.applyExitAnimation(activity);
    }
}
