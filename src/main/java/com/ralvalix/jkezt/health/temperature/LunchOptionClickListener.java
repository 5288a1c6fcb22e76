/*
 * Click handler for the landscape option screen: it returns an "ameal" extra set to "0" with
 * result code 1, then finishes the screen with the exit animation.
 */
package com.ralvalix.jkezt.health.temperature;

import android.os.Bundle;
import android.view.View;

import com.ralvalix.jkezt.utils.ActivityUtils;

final class LunchOptionClickListener implements View.OnClickListener {
    final TptOtherTypeLandscape activity;

    LunchOptionClickListener(TptOtherTypeLandscape activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("ameal", "0");
        // Code 1 identifies this option among the 0 to 4 result codes used by the sibling option
        // listeners.
        this.activity.setResult(1, activity.getIntent().putExtras(bundle));
        activity.finish();
        ActivityUtils.applyExitAnimation(activity);
    }
}
