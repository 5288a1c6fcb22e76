package com.ralvalix.jkezt.health.ua;

import android.view.View;

import com.ralvalix.jkezt.utils.ActivityUtils;

final class UaWarningCloseListener implements View.OnClickListener {
    final UaWarningSetView warningView;

    UaWarningCloseListener(UaWarningSetView w) {
        warningView = w;
    }

    @Override
    public final void onClick(View v) {
        // Closes without setting a result, using backTransition rather than closeTransition.
        warningView.finish();
        ActivityUtils.applyExitAnimation(warningView);
    }
}
