/*
 * Opens the FatReference screen through ActivityNavigator on tap and then applies the shared enter
 * animation; unlike the fat and warning listeners, it does no login check.
 */
package com.ralvalix.jkezt.health.fragment;

import android.view.View;

import com.ralvalix.jkezt.health.fat.FatReference;
import com.ralvalix.jkezt.utils.ActivityNavigator;
import com.ralvalix.jkezt.utils.ActivityUtils;

final class ScaleReferenceClickListener implements View.OnClickListener {
    final ScaleFragment fragment;

    ScaleReferenceClickListener(ScaleFragment scaleFragment) {
        fragment = scaleFragment;
    }

    @Override
    public final void onClick(View view) {
        ActivityNavigator.startActivity(fragment.getActivity(), FatReference.class);
        ActivityUtils.applyEnterAnimation(fragment.getActivity());
    }
}
