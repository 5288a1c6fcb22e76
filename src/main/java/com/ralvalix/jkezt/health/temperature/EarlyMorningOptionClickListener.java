package com.ralvalix.jkezt.health.temperature;

import android.os.Bundle;
import android.view.View;

import com.ralvalix.jkezt.utils.ActivityUtils;

/**
 * Click handler for the landscape option screen: it returns an "earlymorning" extra set to "0"
 * with result code 3, then finishes the screen with the exit animation.
 */
final class EarlyMorningOptionClickListener implements View.OnClickListener {
    final TptOtherTypeLandscape activity;

    EarlyMorningOptionClickListener(TptOtherTypeLandscape activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("earlymorning", "0");
        // Code 3 keeps this option apart from the other results in the 0 to 4 range that the
        // sibling listeners return.
        this.activity.setResult(3, activity.getIntent().putExtras(bundle));
        activity.finish();
        ActivityUtils.applyExitAnimation(activity);
    }
}
