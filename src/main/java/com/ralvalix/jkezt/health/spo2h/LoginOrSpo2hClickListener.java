/*
 * Routes a click by login state: a null user id in GlobalConfig's profile opens Login, and any
 * other value opens Spo2hThread. The enter animation is applied after startActivity in both cases.
 */
package com.ralvalix.jkezt.health.spo2h;

import android.content.Intent;
import android.view.View;

import com.ralvalix.account.Login;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.utils.ActivityUtils;

/**
 * Opens the SpO2 history, or the login page when no user is logged in.
 */
final class LoginOrSpo2hClickListener implements View.OnClickListener {
    /**
     * The screen used as context for the intent and for the animation.
     */
    final BloodOxygenMain activity;

    LoginOrSpo2hClickListener(BloodOxygenMain activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (GlobalConfig.userProfile.getUserId() == null) {
            this.activity.startActivity(new Intent(this.activity, Login.class));
        } else {
            this.activity.startActivity(new Intent(this.activity, Spo2hThread.class));
        }

        ActivityUtils.applyEnterAnimation(activity);
    }
}
