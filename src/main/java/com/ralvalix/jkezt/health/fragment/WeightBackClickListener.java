/*
 * Tap handler bound to the back label that WeightFragment titles 体重测量; it holds that fragment and
 * its onClick takes no action.
 */
package com.ralvalix.jkezt.health.fragment;

import android.view.View;

final class WeightBackClickListener implements View.OnClickListener {
    final WeightFragment fragment;

    WeightBackClickListener(WeightFragment weightFragment) {
        fragment = weightFragment;
    }

    @Override
    public final void onClick(View view) {
    }
}
