/*
 * Checks the phone number and SMS code when Next is tapped and, if both are present and the
 * network is up, asks ForgetPwd to verify the code.
 */
package com.ralvalix.account;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Toast;

import com.ralvalix.jkezt.utils.NetworkUtils;

final class ForgetPwdNextClickListener implements View.OnClickListener{
	
	final ForgetPwd forgetPwd;
	
	ForgetPwdNextClickListener(ForgetPwd forgetPwd) {
		super();
		this.forgetPwd = forgetPwd;
	}

	@SuppressLint("DefaultLocale")
	@Override
	public final void onClick(View v) {
		String userNameText = this.forgetPwd.usernameEdit.getText().toString().trim();
		String verCodeText = this.forgetPwd.verCodeEdit.getText().toString();
		// Checks run in order; a non-empty number whose trimmed length is not 11, such as a
		// 10-digit one, returns without any toast.
		if ((" ".equals(userNameText)) || ("".equals(userNameText))) {
			Toast.makeText(this.forgetPwd, "请输入手机号码", Toast.LENGTH_SHORT).show();
		} else if (userNameText.length() != 11) {
			// 手机号码不是11位时不处理
		} else if ((" ".equals(verCodeText)) || ("".equals(verCodeText))) {
			Toast.makeText(this.forgetPwd, "请输入验证码", Toast.LENGTH_SHORT).show();
		} else if (!NetworkUtils.isNetworkAvailable(this.forgetPwd)) {
			Toast.makeText(this.forgetPwd, "请连接网络进行操作", Toast.LENGTH_SHORT).show();
		} else {
			// The trimmed number and the untrimmed code are passed on.
			ForgetPwd.checkVerifyCode(this.forgetPwd, userNameText, verCodeText);
		}
	}
}
