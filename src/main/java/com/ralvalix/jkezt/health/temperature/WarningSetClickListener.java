/*
 * Opens the temperature warning settings screen from TptMain, or the login screen when the profile
 * has no user id. The enter animation follows either start.
 */
package com.ralvalix.jkezt.health.temperature;

import android.view.View;

import com.ralvalix.account.Login;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.utils.ActivityNavigator;
import com.ralvalix.jkezt.utils.ActivityUtils;

final class WarningSetClickListener implements View.OnClickListener {
    final TptMain main;

    WarningSetClickListener(TptMain main) {
        this.main = main;
    }

    @Override
    public final void onClick(View v) {
        // Only a null id counts as logged out, so any non-null id reaches the settings screen.
        if (null == GlobalConfig.userProfile.getUserId()) {
            ActivityNavigator.startActivity(main, Login.class);
        } else {
            ActivityNavigator.startActivity(main, TptWarningSetView.class);
        }
        ActivityUtils.applyEnterAnimation(main);
    }
}
