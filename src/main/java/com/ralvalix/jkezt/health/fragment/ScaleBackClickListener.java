package com.ralvalix.jkezt.health.fragment;

import android.view.View;

/**
 * Clicking back does nothing here, as on the weight page.
 */
final class ScaleBackClickListener implements View.OnClickListener {
    final ScaleFragment fragment;

    ScaleBackClickListener(ScaleFragment scaleFragment) {
        fragment = scaleFragment;
    }

    @Override
    public final void onClick(View view) {
    }
}
