/*
 * Closes the main temperature screen on click and plays the shared exit animation, without setting
 * any result.
 */
package com.ralvalix.jkezt.health.temperature;

import android.view.View;

import com.ralvalix.jkezt.utils.ActivityUtils;

final class FinishClickListener implements View.OnClickListener {
    final TptMain main;

    FinishClickListener(TptMain main) {
        this.main = main;
    }

    @Override
    public final void onClick(View v) {
        main.finish();
        ActivityUtils.applyExitAnimation(main);
    }
}
