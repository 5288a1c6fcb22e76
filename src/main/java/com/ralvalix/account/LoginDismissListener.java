/*
 * Restores the login screen's down-arrow image whenever the attached popup window closes.
 */
package com.ralvalix.account;

import android.widget.PopupWindow;

final class LoginDismissListener implements PopupWindow.OnDismissListener {
	private Login login;

	LoginDismissListener(Login login) {
		this.login = login;
	}

	@Override
	public final void onDismiss() {
		// Runs on every dismissal, however the popup was closed.
		login.downArrow.setImageResource(R.drawable.ls_jkez_pic_loginlist_an);
	}
}
