/*
 * Click handler that opens the warning picker dialog with selector 1; the lower counterpart passes
 * 0.
 */
package com.ralvalix.jkezt.health.temperature;

import android.view.View;

final class TptWarningUpperClickListener implements View.OnClickListener {
    final TptWarningSetView  warningSetView;

    TptWarningUpperClickListener(TptWarningSetView  warningSetView) {
        this.warningSetView = warningSetView;
    }

    @Override
    public void onClick(View view) {
        TptWarningSetView.showPickerDialog(warningSetView, 1);
    }
}
