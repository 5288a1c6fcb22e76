/*
 * Routes like the history button but targets Spo2hWarningSetView: without a user id the Login
 * screen opens instead. The enter animation follows startActivity either way.
 */
package com.ralvalix.jkezt.health.spo2h;

import android.content.Intent;
import android.view.View;

import com.ralvalix.account.Login;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.utils.ActivityUtils;

/**
 * Opens the warning settings, or the login page when no user is logged in.
 */
final class LoginOrWarnSetClickListener implements View.OnClickListener {
    final BloodOxygenMain activity;

    LoginOrWarnSetClickListener(BloodOxygenMain activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Login state is read at click time, so logging in elsewhere changes the target without
        // rebuilding the listener.
        if (GlobalConfig.userProfile.getUserId() == null) {
            activity.startActivity(new Intent(activity, Login.class));
        } else {
            activity.startActivity(new Intent(activity, Spo2hWarningSetView.class));
        }
        ActivityUtils.applyEnterAnimation(activity);
    }
}
