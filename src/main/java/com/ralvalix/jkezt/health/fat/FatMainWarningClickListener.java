package com.ralvalix.jkezt.health.fat;

import android.view.View;

import com.ralvalix.account.Login;
import com.ralvalix.jkezt.config.UserManager;
import com.ralvalix.jkezt.utils.ActivityNavigator;
import com.ralvalix.jkezt.utils.ActivityUtils;

final class FatMainWarningClickListener implements View.OnClickListener {
    final FatMain activity;

    FatMainWarningClickListener(FatMain fatMain) {
        activity = fatMain;
    }

    @Override
    public final void onClick(View view) {
        // Users who are not logged in go to Login instead of warning settings.
        // applyEnterAnimation runs after either branch.
        if (UserManager.getLoginUser() == null) {
            ActivityNavigator.startActivity(activity,  Login.class);
        } else {
            ActivityNavigator.startActivity(activity,  FatWarningSetView.class);
        }

        ActivityUtils.applyEnterAnimation(activity);
    }
}
