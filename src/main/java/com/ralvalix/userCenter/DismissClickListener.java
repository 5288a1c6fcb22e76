/*
 * When the bound view is clicked, closes the dialog this listener was built with and does nothing
 * else.
 */
package com.ralvalix.userCenter;

import android.app.Dialog;
import android.view.View;

final class DismissClickListener implements View.OnClickListener {

	private final Dialog dialog;
	
	DismissClickListener(User_BsPlan_TimeEdit edit, Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		this.dialog.dismiss();
	}
}
