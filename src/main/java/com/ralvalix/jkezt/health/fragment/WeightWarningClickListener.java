/*
 * Handles the warning settings button: users with no id go to Login, others open
 * HumanWarningSetView, and the enter animation runs after either start.
 */
package com.ralvalix.jkezt.health.fragment;

import android.view.View;

import com.ralvalix.account.Login;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.health.human.HumanWarningSetView;
import com.ralvalix.jkezt.utils.ActivityNavigator;
import com.ralvalix.jkezt.utils.ActivityUtils;

final class WeightWarningClickListener implements View.OnClickListener {
    final WeightFragment fragment;

    WeightWarningClickListener(WeightFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (GlobalConfig.userProfile.getUserId() == null) {
            ActivityNavigator.startActivity(fragment.getActivity(), Login.class);
        } else {
            ActivityNavigator.startActivity(fragment.getActivity(),
                    HumanWarningSetView.class);
        }
        ActivityUtils.applyEnterAnimation(fragment.getActivity());
    }
}
