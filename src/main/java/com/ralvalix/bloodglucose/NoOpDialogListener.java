/*
 * Dialog button handler that changes no state; the activity passed in is not kept.
 */
package com.ralvalix.bloodglucose;

import android.content.DialogInterface;

final class NoOpDialogListener implements DialogInterface.OnClickListener {
	NoOpDialogListener(CloudBtbs parent) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
