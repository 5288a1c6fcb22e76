/*
 * Back button of the reference page: closes it without setting any result, then plays the exit
 * animation.
 */
package com.ralvalix.jkezt.health.fat;

import android.view.View;

import com.ralvalix.jkezt.utils.ActivityUtils;

final class ReferenceBackClickListener implements View.OnClickListener {
    final FatReference activity;

    ReferenceBackClickListener(FatReference activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
        ActivityUtils.applyExitAnimation(activity);
    }
}
