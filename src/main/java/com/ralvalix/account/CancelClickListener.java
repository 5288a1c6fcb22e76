/*
 * Handles the cancel tap on AccountLogin: it closes the screen, then tells the static callback, if
 * one is set, to stop.
 */
package com.ralvalix.account;

import android.view.View;

// 取消登录该帐号
final class CancelClickListener implements View.OnClickListener {
	final AccountLogin login;

	CancelClickListener(AccountLogin login) {
		this.login = login;
	}

	@Override
	public final void onClick(View v) {
		login.finish();
		if (AccountLogin.callback != null) {
			AccountLogin.callback.onStop();
		}
	}
}
