/*
 * Back button of the parameters page: closes it without setting any result, then plays the exit
 * animation.
 */
package com.ralvalix.jkezt.health.fat;

import android.view.View;

import com.ralvalix.jkezt.utils.ActivityUtils;

final class ParamsBackClickListener implements View.OnClickListener {
    final FatParamsMainActivity activity;

    ParamsBackClickListener(FatParamsMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
        ActivityUtils.applyExitAnimation(activity);
    }
}
