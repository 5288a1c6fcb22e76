/*
 * Opens the temperature input screen from the main screen. A user profile with no user id is sent
 * to the login screen instead.
 */
package com.ralvalix.jkezt.health.temperature;

import android.view.View;

import com.ralvalix.account.Login;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.utils.ActivityNavigator;
import com.ralvalix.jkezt.utils.ActivityUtils;

final class InputClickListener implements View.OnClickListener {
    final TptMain main;

    InputClickListener(TptMain main) {
        this.main = main;
    }

    @Override
    public final void onClick(View v) {
        // Only a null id counts as logged out, so any non-null id goes straight to input.
        if (null == GlobalConfig.userProfile.getUserId()) {
            ActivityNavigator.startActivity(main, Login.class);
        } else {
            TptInput.start(main, 1);
        }
        // The enter animation runs after either start.
        ActivityUtils.applyEnterAnimation(main);
    }
}
