/*
 * Handles the reply to verifying a forgot-password code: the dialog always closes, success stops
 * the countdown, saves a default password for the trimmed phone number and shows the reset prompt,
 * and 601 or 602 toast a wrong or expired code.
 */
package com.ralvalix.account;

import android.widget.Toast;

import com.ralvalix.jkezt.forgetpwd.ResetCodeListener;
import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;

final class ForgetPwdVerifyCallback implements ResetCodeListener{
	
	final ForgetPwd forgetPwd;

	ForgetPwdVerifyCallback(ForgetPwd forgetPwd) {
		super();
		this.forgetPwd = forgetPwd;
	}

	@Override
	public final void onResult(CONNECTSTATE result) {
		forgetPwd.loadingDialog.dismissProgress();
		if (result == CONNECTSTATE.CONNECT_200) {
			// 验证成功
			forgetPwd.validateHelper.resetButton();
			forgetPwd.validateHelper.cancel();
			// The countdown stops first; the username field is then used trimmed.
			ForgetPwd.saveDefaultPassword(forgetPwd, forgetPwd.usernameEdit.getText().toString().trim());
			// The prompt is shown only after the default password has been saved.
			ForgetPwd.showResetPrompt(forgetPwd);
		} else if (result == CONNECTSTATE.CONNECT_601) {
			Toast.makeText(forgetPwd, "验证码错误", Toast.LENGTH_SHORT).show();
		} else if (result == CONNECTSTATE.CONNECT_602) {
			Toast.makeText(forgetPwd, "验证码超时", Toast.LENGTH_SHORT).show();
		}
	}
}
