/*
 * Handles a tap in the landscape indicator list. The tapped row's position becomes the activity's
 * result code, then the activity closes with its exit animation.
 */
package com.ralvalix.jkezt.health.fat;

import android.view.View;
import android.widget.AdapterView;

import com.ralvalix.jkezt.utils.ActivityUtils;

/**
 * 选中一种指标: 以它的位置作为结果返回
 */
final class FatOtherTypeLandscapeItemClickListener implements AdapterView.OnItemClickListener {
    final FatOtherTypeLandscape activity;

    FatOtherTypeLandscapeItemClickListener(FatOtherTypeLandscape activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The launching intent is sent back as the result data, with nothing added here.
        activity.setResult(position, activity.getIntent());
        activity.finish();
        ActivityUtils.applyExitAnimation(activity);
    }
}
