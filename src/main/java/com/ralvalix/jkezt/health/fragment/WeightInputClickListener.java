/*
 * Handles the manual-entry button: users with no id go to Login, others open HumanInput, which
 * starts for a result with request code 1; the enter animation runs in both cases.
 */
package com.ralvalix.jkezt.health.fragment;

import android.view.View;

import com.ralvalix.account.Login;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.health.human.HumanInput;
import com.ralvalix.jkezt.utils.ActivityNavigator;
import com.ralvalix.jkezt.utils.ActivityUtils;

final class WeightInputClickListener implements View.OnClickListener {
    final WeightFragment fragment;

    WeightInputClickListener(WeightFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (GlobalConfig.userProfile.getUserId() == null) {
            ActivityNavigator.startActivity(fragment.getActivity(), Login.class);
        } else {
            HumanInput.start(fragment.getActivity(), 1);
        }
        ActivityUtils.applyEnterAnimation(fragment.getActivity());
    }
}
