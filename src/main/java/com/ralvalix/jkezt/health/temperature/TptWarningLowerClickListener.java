/*
 * Click handler that opens the warning picker dialog with selector 0; the upper counterpart passes
 * 1.
 */
package com.ralvalix.jkezt.health.temperature;

import android.view.View;

final class TptWarningLowerClickListener implements View.OnClickListener {
    final TptWarningSetView  warningSetView;

    TptWarningLowerClickListener(TptWarningSetView  warningSetView) {
        this.warningSetView = warningSetView;
    }

    @Override
    public void onClick(View view) {
        TptWarningSetView.showPickerDialog(warningSetView, 0);
    }
}
