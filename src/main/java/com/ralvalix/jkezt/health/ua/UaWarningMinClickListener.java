/*
 * Opens the value dialog with type 1, which UaWarningValueCallback applies to the minimum field
 * and checks against the maximum.
 */
package com.ralvalix.jkezt.health.ua;

import android.view.View;

final class UaWarningMinClickListener implements View.OnClickListener {
    final UaWarningSetView warningView;

    UaWarningMinClickListener(UaWarningSetView warningView) {
        this.warningView = warningView;
    }

    @Override
    public final void onClick(View v) {
        UaWarningSetView.showValueDialog(warningView, 1);
    }
}
