/*
 * Opens the warning settings screen, FatWarningSetView, when the global profile has a user id, and
 * Login when it does not. Both branches go through ActivityNavigator with the fragment's activity,
 * and the enter animation is applied once afterwards.
 */
package com.ralvalix.jkezt.health.fragment;

import android.app.Activity;
import android.view.View;

import com.ralvalix.account.Login;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.health.fat.FatWarningSetView;
import com.ralvalix.jkezt.utils.ActivityNavigator;
import com.ralvalix.jkezt.utils.ActivityUtils;

final class ScaleWarningClickListener implements View.OnClickListener {
    final ScaleFragment fragment;

    ScaleWarningClickListener(ScaleFragment scaleFragment) {
        fragment = scaleFragment;
    }

    @Override
    public final void onClick(View view) {
        Activity activity;
        Class targetClass;
        if (GlobalConfig.userProfile.getUserId() == null) {
            activity = fragment.getActivity();
            targetClass = Login.class;
        } else {
            activity = fragment.getActivity();
            targetClass = FatWarningSetView.class;
        }

        // A single start call serves both branches; only the target class differs.
        ActivityNavigator.startActivity(activity, targetClass);
        ActivityUtils.applyEnterAnimation(fragment.getActivity());
    }
}
