/*
 * Handles the forgot-password tap on Login: it starts the ForgetPwd screen on top of Login, with
 * no custom transition.
 */
package com.ralvalix.account;

import android.content.Intent;
import android.view.View;

// 忘记密码-点击监听
final class ForgetPwdEntryClickListener implements View.OnClickListener {
	final Login login;

	ForgetPwdEntryClickListener(Login login) {
		this.login = login;
	}

	@Override
	public final void onClick(View v) {
		login.startActivity(new Intent(login, ForgetPwd.class));
	}
}
