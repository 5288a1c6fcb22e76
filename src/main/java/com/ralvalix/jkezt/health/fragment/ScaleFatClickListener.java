/*
 * Handles a tap on the fat record entry. Without a user id in the global profile it opens Login;
 * otherwise it starts FatTread with the fragment's fatList and a start value of 0.
 */
package com.ralvalix.jkezt.health.fragment;

import android.view.View;

import com.ralvalix.account.Login;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.health.fat.FatTread;
import com.ralvalix.jkezt.utils.ActivityNavigator;
import com.ralvalix.jkezt.utils.ActivityUtils;

final class ScaleFatClickListener implements View.OnClickListener {
    final ScaleFragment fragment;

    ScaleFatClickListener(ScaleFragment scaleFragment) {
        fragment = scaleFragment;
    }

    @Override
    public final void onClick(View view) {
        if (GlobalConfig.userProfile.getUserId() == null) {
            ActivityNavigator.startActivity(fragment.getActivity(), Login.class);
        } else {
            FatTread.start(fragment.getActivity(), fragment.fatList, 0);
        }
        // Runs after both branches, so whichever screen was started gets the enter animation.
        ActivityUtils.applyEnterAnimation(fragment.getActivity());
    }
}
