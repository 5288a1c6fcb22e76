/*
 * Click handler for the landscape option screen: it returns a "bmeal" extra set to "0" with result
 * code 0, then finishes the screen with the shared exit animation.
 */
package com.ralvalix.jkezt.health.temperature;

import android.os.Bundle;
import android.view.View;

import com.ralvalix.jkezt.utils.ActivityUtils;

final class BreakfastOptionClickListener implements View.OnClickListener {
    final TptOtherTypeLandscape activity;

    BreakfastOptionClickListener(TptOtherTypeLandscape activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("bmeal", "0");
        // Code 0 is this option's slot in the 0 to 4 set of result codes used by the sibling
        // option listeners.
        this.activity.setResult(0, activity.getIntent().putExtras(bundle));
        activity.finish();
        ActivityUtils.applyExitAnimation(activity);
    }
}
