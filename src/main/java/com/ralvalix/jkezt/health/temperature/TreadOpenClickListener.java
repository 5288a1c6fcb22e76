/*
 * Opens the trend screen with TptMain's current record list, or the login screen when the profile
 * has no user id. The enter animation plays either way.
 */
package com.ralvalix.jkezt.health.temperature;

import android.view.View;

import com.ralvalix.account.Login;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.utils.ActivityNavigator;
import com.ralvalix.jkezt.utils.ActivityUtils;

final class TreadOpenClickListener implements View.OnClickListener {
    final TptMain main;

    TreadOpenClickListener(TptMain main) {
        this.main = main;
    }

    @Override
    public final void onClick(View v) {
        if (null == GlobalConfig.userProfile.getUserId()) {
            ActivityNavigator.startActivity(main, Login.class);
        } else {
            // start launches the trend screen for a result, so the list that
            // TreadSaveClickListener sends back reaches TptMain.
            TptTread.start(main, main.records, 0);
        }
        ActivityUtils.applyEnterAnimation(main);
    }
}
