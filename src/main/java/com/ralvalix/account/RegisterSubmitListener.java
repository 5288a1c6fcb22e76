/*
 * Checks the register form, then sends the registration with an MD5 password through
 * Register.submitRegister. It also sends it through the net RegisterApi with the raw password.
 */
package com.ralvalix.account;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Toast;

import com.ralvalix.jkezt.net.RegisterApi;
import com.ralvalix.jkezt.utils.NetworkUtils;

/**
 * 注册提交
 * 
 */
final class RegisterSubmitListener implements View.OnClickListener {
	final Register register;

	RegisterSubmitListener(Register target) {
		register = target;
	}

	@SuppressLint("DefaultLocale")
	@Override
	public void onClick(View v) {
		String username = register.usernameInput.getText().toString().trim();
		String password = register.passwordInput.getText().toString();
		String code = register.codeInput.getText().toString();

		if (" ".equals(username) || "".equals(username)) {
			Toast.makeText(register, "请输入手机号码", Toast.LENGTH_SHORT).show();
			return;
		}
		// Password and code are not trimmed, so only an exact empty string or a single space is
		// rejected; two spaces pass.
		if (" ".equals(password) || "".equals(password)) {
			Toast.makeText(register, "请输入密码", Toast.LENGTH_SHORT).show();
			return;
		}

		if (" ".equals(code) || "".equals(code)) {
			Toast.makeText(register, "请输入验证码", Toast.LENGTH_SHORT).show();
			return;
		}

		// Only the length is checked: 12345678901 passes, and a 10-character entry fails.
		if (username.length() != 11) {
			Toast.makeText(register, "请输入有效手机号码", Toast.LENGTH_SHORT).show();
			return;
		}

		if (!NetworkUtils.isNetworkAvailable(register)) {
			Toast.makeText(register, "请连接网络进行操作", Toast.LENGTH_SHORT).show();
			return;
		}

		// The digest is uppercased before submitRegister, which also shows the progress dialog.
		String encodedPassword = Md5Util.md5(password).toUpperCase();
		Register.submitRegister(register, username, encodedPassword, code);
		RegisterApi.register(register, username, password, new RegisterResultCallback(this));
	}
}
