/*
 * Receives the username-login result for Login: the loading dialog closes first in every case,
 * success saves the credentials, closes the screen, starts a session and notifies the optional
 * static callback, and known failure states show toasts.
 */
package com.ralvalix.account;

import android.widget.Toast;

import com.ralvalix.jkezt.net.LoginListener;
import com.ralvalix.jkezt.net.SessionManager;
import com.ralvalix.jkezt.utils.ActivityUtils;
import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;

// 用户名登录-回调接口
final class LoginCallback implements LoginListener {

	final Login login;

	LoginCallback(Login login) {
		super();
		this.login = login;
	}

	@Override
	public final void onLoginFailed() {
		this.login.loadingDialog.dismissProgress();
		Toast.makeText(this.login, "登陆失败，请先检查网络", Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onLoginStatus(CONNECTSTATE result) {
		this.login.loadingDialog.dismissProgress();
		if (result == CONNECTSTATE.CONNECT_200) {
			// 200、登陆成功
			Login.savePassword(login, login.usernameEdit.getText().toString().trim(), login.pwdEdit.getText().toString());
			login.finish();
			ActivityUtils.applyExitAnimation(login);
			new SessionManager().startSession(login, null);
			// The callback is static and may be unset.
			if (Login.callback != null) {
				Login.callback.onStart();
			}
		} else if (result == CONNECTSTATE.CONNECT_600) {
			// States 600 to 603 each get their own toast; any other state shows nothing.
			Toast.makeText(this.login, "登陆失败，请重新登陆!", Toast.LENGTH_SHORT).show();
		} else if (result == CONNECTSTATE.CONNECT_601) {
			Toast.makeText(this.login, "登录失败，用户不存在!", Toast.LENGTH_SHORT).show();
		} else if (result == CONNECTSTATE.CONNECT_602) {
			Toast.makeText(this.login, "登录失败，密码错误!", Toast.LENGTH_SHORT).show();
		} else if (result == CONNECTSTATE.CONNECT_603) {
			Toast.makeText(this.login, "普及版用户,不能登陆", Toast.LENGTH_SHORT).show();
		}
	}
}
