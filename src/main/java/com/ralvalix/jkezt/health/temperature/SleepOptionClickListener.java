package com.ralvalix.jkezt.health.temperature;

import android.os.Bundle;
import android.view.View;

import com.ralvalix.jkezt.utils.ActivityUtils;

final class SleepOptionClickListener implements View.OnClickListener {
    final TptOtherTypeLandscape activity;

    /**
     * Reports result code 2 with the "bsleep" extra, reusing the launching intent as result data.
     */
    SleepOptionClickListener(TptOtherTypeLandscape activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("bsleep", "0");
        this.activity.setResult(2, activity.getIntent().putExtras(bundle));
        activity.finish();
        ActivityUtils.applyExitAnimation(activity);
    }
}
