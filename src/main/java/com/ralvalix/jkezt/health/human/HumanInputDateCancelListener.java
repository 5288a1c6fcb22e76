/*
 * Cancel button of the date picker dialog: only dismisses it, leaving the record's date as it was.
 */
package com.ralvalix.jkezt.health.human;

import android.content.DialogInterface;

final class HumanInputDateCancelListener implements DialogInterface.OnClickListener {
    final HumanInput humaninput;

    HumanInputDateCancelListener(HumanInput humaninput) {
        this.humaninput = humaninput;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
