package com.ralvalix.jkezt.health.fat;

import android.view.View;

import com.ralvalix.account.Login;
import com.ralvalix.jkezt.config.UserManager;
import com.ralvalix.jkezt.utils.ActivityNavigator;
import com.ralvalix.jkezt.utils.ActivityUtils;

final class FatMainStartClickListener implements View.OnClickListener {
    final FatMain activity;

    FatMainStartClickListener(FatMain fatMain) {
        activity = fatMain;
    }

    @Override
    public final void onClick(View view) {
        // Users who are not logged in go to Login instead of the weighing flow.
        // applyEnterAnimation runs after either branch.
        if (UserManager.getLoginUser() == null) {
            ActivityNavigator.startActivity(activity, Login.class);
        } else {
            // 开始上称
            FatTread.start(activity, activity.dataList, 0);
        }
        ActivityUtils.applyEnterAnimation(activity);
    }
}
