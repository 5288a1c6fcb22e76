/*
 * Callback for a login-side request. Success does nothing, while failure registers the username
 * and password through AccountApi for the owning listener's Login screen and passes no callback.
 */
package com.ralvalix.account;

import com.ralvalix.jkezt.callback.SuccessCallback;
import com.ralvalix.jkezt.net.AccountApi;

/**
 * 注册用户回调
 * 
 */
final class RegisterAccountCallback implements SuccessCallback {
	final LoginClickListener owner;
	final String username;
	final String password;

	RegisterAccountCallback(LoginClickListener owner, String username, String password) {
		this.owner = owner;
		this.username = username;
		this.password = password;
	}

	@Override
	public void onSuccess() {
	}

	@Override
	public void onFailed() {
		AccountApi.register(owner.login, username, password, null);
		return;
	}
}
