/*
 * Requests a verification code from the register screen after checking that a phone number was
 * typed and that the network is up.
 */
package com.ralvalix.account;

import android.view.View;
import android.widget.Toast;

import com.ralvalix.jkezt.utils.NetworkUtils;

/**
 * 获取验证码
 * 
 */
final class VerifyCodeClickListener implements View.OnClickListener {
	final Register register;

	VerifyCodeClickListener(Register target) {
		register = target;
	}

	@Override
	public void onClick(View v) {
		String username = register.usernameInput.getText().toString().trim();
		// Unlike submit, this does not check the 11-character length, and the typed number is not
		// passed to requestCode.
		if (" ".equals(username) || "".equals(username)) {
			Toast.makeText(register, "请输入手机号码", Toast.LENGTH_SHORT).show();
			return;
		}
		if (!NetworkUtils.isNetworkAvailable(register)) {
			Toast.makeText(register, "请连接网络进行操作", Toast.LENGTH_SHORT).show();
			return;
		}
		Register.requestCode(register);
	}
}
