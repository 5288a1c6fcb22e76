/*
 * Opens FatParamsMainActivity for the entry the fragment currently shows and applies the enter
 * animation. The entry is currentData as last set by the carousel or the load callback.
 */
package com.ralvalix.jkezt.health.fragment;

import android.content.Intent;
import android.view.View;

import com.ralvalix.jkezt.health.fat.FatParamsMainActivity;
import com.ralvalix.jkezt.utils.ActivityUtils;

final class ScaleParamsClickListener implements View.OnClickListener {
    final ScaleFragment fragment;

    ScaleParamsClickListener(ScaleFragment scaleFragment) {
        fragment = scaleFragment;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(),
                FatParamsMainActivity.class);
        // The receiving screen must read the entry under the key FatDataFlag.
        intent.putExtra("FatDataFlag", fragment.currentData);
        fragment.startActivity(intent);
        ActivityUtils.applyEnterAnimation(fragment.getActivity());
    }
}
