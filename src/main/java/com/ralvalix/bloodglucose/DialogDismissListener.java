/*
 * Closes the dialog given at construction when the attached view is clicked.
 */
package com.ralvalix.bloodglucose;

import android.app.Dialog;
import android.view.View;

final class DialogDismissListener implements View.OnClickListener {
    private final Dialog dialog;

    DialogDismissListener(BtBs_Enter enter, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
