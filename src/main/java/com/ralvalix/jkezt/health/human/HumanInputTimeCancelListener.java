/*
 * Cancel button of the time picker dialog: only dismisses it, leaving the record's time unchanged.
 */
package com.ralvalix.jkezt.health.human;

import android.content.DialogInterface;

final class HumanInputTimeCancelListener implements DialogInterface.OnClickListener {
    final HumanInput humaninput;

    HumanInputTimeCancelListener(HumanInput humaninput) {
        this.humaninput = humaninput;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
