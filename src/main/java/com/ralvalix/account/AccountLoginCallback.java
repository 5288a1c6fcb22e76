/*
 * Receives the login result for AccountLogin: every outcome first dismisses the loading dialog,
 * success opens the main screen and starts a session, and known failure states each show their own
 * toast.
 */
package com.ralvalix.account;

import android.widget.Toast;

import com.ralvalix.jkezt.net.LoginListener;
import com.ralvalix.jkezt.net.SessionManager;
import com.ralvalix.jkezt.utils.ActivityUtils;
import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;

final class AccountLoginCallback implements LoginListener {

	final AccountLogin login;

	AccountLoginCallback(AccountLogin login) {
		super();
		this.login = login;
	}

	@Override
	public final void onLoginFailed() {
		login.loadingDialog.dismissProgress();
		Toast.makeText(login, "登录失败，请重新登录!", Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onLoginStatus(CONNECTSTATE result) {
		login.loadingDialog.dismissProgress();
		if (result == CONNECTSTATE.CONNECT_200) {
			// 200 登录成功
			login.finish();
			ActivityUtils.startMainActivity(login);
			// The static callback is optional, so it is notified only when set; the activity has
			// already been told to finish at this point.
			if (AccountLogin.callback != null) {
				AccountLogin.callback.onStart();
			}
			new SessionManager().startSession(login, null);
		} else if (result == CONNECTSTATE.CONNECT_600) {
			// States 600 to 603 each map to a toast; any other state shows nothing beyond the
			// dismissed dialog.
			Toast.makeText(login, "登录失败，请重新登录!", Toast.LENGTH_SHORT).show();
		} else if (result == CONNECTSTATE.CONNECT_601) {
			Toast.makeText(login, "登录失败，用户不存在!", Toast.LENGTH_SHORT).show();
		} else if (result == CONNECTSTATE.CONNECT_602) {
			Toast.makeText(login, "登录失败，密码错误!", Toast.LENGTH_SHORT).show();
		} else if (result == CONNECTSTATE.CONNECT_603) {
			Toast.makeText(login, "普及版用户,不能登录", Toast.LENGTH_SHORT).show();
		}
	}
}
