/*
 * When the send-code button is tapped, checks that a phone number was typed and the network is up,
 * toasting the first failure; otherwise ForgetPwd.resetPassword runs.
 */
package com.ralvalix.account;

import android.view.View;
import android.widget.Toast;

import com.ralvalix.jkezt.utils.NetworkUtils;
import com.ralvalix.jkezt.utils.NumberUtils;

// 忘记密码-发送短信-点击监听
final class ForgetPwdClickListener implements View.OnClickListener {

	final ForgetPwd forgetPwd;
	
	ForgetPwdClickListener(ForgetPwd forgetPwd) {
		super();
		this.forgetPwd = forgetPwd;
	}

	@Override
	public final void onClick(View v) {
		// NumberUtils.isEmpty gets the raw field text, not trimmed.
		if (NumberUtils.isEmpty(forgetPwd.usernameEdit.getText().toString())) {
			Toast.makeText(forgetPwd, "请输入手机号码", Toast.LENGTH_SHORT).show();
		} else if (!NetworkUtils.isNetworkAvailable(forgetPwd)) {
			Toast.makeText(forgetPwd, "请连接网络进行操作", Toast.LENGTH_SHORT).show();
		} else {
			ForgetPwd.resetPassword(forgetPwd);
		}
	}
}
