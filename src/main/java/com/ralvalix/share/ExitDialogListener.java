/*
 * Dialog button listener that closes the web auth activity whichever button is pressed, since the
 * button index is ignored.
 */
package com.ralvalix.share;

import android.content.DialogInterface;

final class ExitDialogListener implements DialogInterface.OnClickListener {
	private TencentWebAuthActivity activity;

	ExitDialogListener(TencentWebAuthActivity tencentWebAuthActivity) {
		this.activity = tencentWebAuthActivity;
	}

	public final void onClick(DialogInterface dialogInterface, int i) {
		this.activity.finish();
	}
}
