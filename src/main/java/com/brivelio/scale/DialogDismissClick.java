/*
 * Click listener that dismisses the dialog passed in; the activity argument is not kept.
 */
package com.brivelio.scale;

import android.app.Dialog;
import android.view.View;

final class DialogDismissClick implements View.OnClickListener {
	
	private final Dialog dialog;
	
	DialogDismissClick(BtScale_Enter activity, Dialog dialog) {
		this.dialog = dialog;
	}

	public final void onClick(View view) {
		this.dialog.dismiss();
	}
}
