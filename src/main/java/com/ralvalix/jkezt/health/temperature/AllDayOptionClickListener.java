/*
 * Click handler for the landscape option screen: it puts an "allday" extra set to "0" on the
 * launching intent, returns it with result code 4, then closes the screen with the shared exit
 * animation.
 */
package com.ralvalix.jkezt.health.temperature;

import android.os.Bundle;
import android.view.View;

import com.ralvalix.jkezt.utils.ActivityUtils;

final class AllDayOptionClickListener implements View.OnClickListener {
    final TptOtherTypeLandscape activity;

    AllDayOptionClickListener(TptOtherTypeLandscape activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("allday", "0");
        // The sibling option listeners use codes 0 to 4, so the caller can tell the chosen option
        // from the result code alone.
        this.activity.setResult(4, activity.getIntent().putExtras(bundle));
        activity.finish();
        ActivityUtils.applyExitAnimation(activity);
    }
}
