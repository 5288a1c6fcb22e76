/*
 * Handles the confirm tap on AccountLogin and leaves the whole login to the static
 * AccountLogin.doLogin.
 */
package com.ralvalix.account;

import android.view.View;

// 确认登录该帐号
final class SureClickListener implements View.OnClickListener {
	final AccountLogin login;

	SureClickListener(AccountLogin login) {
		this.login = login;
	}

	@Override
	public final void onClick(View v) {
		AccountLogin.doLogin(login);
	}
}
