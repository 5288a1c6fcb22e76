/*
 * Validates the login form on tap after hiding the keyboard; a missing phone number, a missing
 * password or no network each stop with a toast, otherwise the credentials are saved and the login
 * request starts.
 */
package com.ralvalix.account;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Toast;

import com.ralvalix.jkezt.utils.NetworkUtils;

// 用户名登录-点击监听
final class LoginClickListener implements View.OnClickListener {

	final Login login;

	LoginClickListener(Login login) {
		super();
		this.login = login;
	}

	@SuppressLint("DefaultLocale")
	@Override
	public final void onClick(View view) {
		login.hideKeyboard();
		String username = login.usernameEdit.getText().toString().trim();
		String password = login.pwdEdit.getText().toString();
		// The username is trimmed before the check; the password is compared as typed.
		if ((" ".equals(username)) || ("".equals(username))) {
			Toast.makeText(this.login, "请输入手机号码", Toast.LENGTH_SHORT).show();
		} else if ((" ".equals(password)) || ("".equals(password))) {
			Toast.makeText(this.login, "请输入密码", Toast.LENGTH_SHORT).show();
		} else if (!NetworkUtils.isNetworkAvailable(this.login)) {
			Toast.makeText(this.login, "请连接网络进行操作", Toast.LENGTH_SHORT).show();
		} else {
			// Login.savePassword gets the uppercased Md5Util digest, while doLogin still gets the
			// plain password.
			String encryptPassword = Md5Util.md5(password).toUpperCase();
			Login.savePassword(login, username, encryptPassword);
			Login.doLogin(this.login, username, password);
		}
	}
}
