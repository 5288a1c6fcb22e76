/*
 * Opens the value dialog with type 0, which UaWarningValueCallback applies to the maximum field.
 */
package com.ralvalix.jkezt.health.ua;

import android.view.View;

final class UaWarningMaxClickListener implements View.OnClickListener {
    final UaWarningSetView warningView;

    UaWarningMaxClickListener(UaWarningSetView warningView) {
        this.warningView = warningView;
    }

    @Override
    public final void onClick(View v) {
        UaWarningSetView.showValueDialog(warningView, 0);
    }
}
