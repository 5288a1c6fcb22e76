/*
 * Handles the add button on the weight page: a user with no id is sent to the Login screen,
 * otherwise HumanTread opens with the fragment's record list, starting at index 0.
 */
package com.ralvalix.jkezt.health.fragment;

import android.view.View;

import com.ralvalix.account.Login;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.health.human.HumanTread;
import com.ralvalix.jkezt.utils.ActivityNavigator;
import com.ralvalix.jkezt.utils.ActivityUtils;

final class WeightAddClickListener implements View.OnClickListener {
    final WeightFragment fragment;

    WeightAddClickListener(WeightFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (GlobalConfig.userProfile.getUserId() == null) {
            ActivityNavigator.startActivity(fragment.getActivity(), Login.class);
        } else {
            HumanTread.open(fragment.getActivity(), fragment.dataList, 0);
        }
        // The enter animation runs on both branches, after whichever activity was just started.
        ActivityUtils.applyEnterAnimation(fragment.getActivity());
    }
}
