/*
 * Handles the check made before sending a forgot-password SMS: success with a positive count
 * starts the form's countdown and requests the code for the trimmed phone number, otherwise it
 * shows the warning dialog or toasts the message.
 */
package com.ralvalix.account;

import com.ralvalix.jkezt.net.CountListener;
import com.ralvalix.jkezt.register.SmsCountDownTimer;
import com.ralvalix.jkezt.utils.DialogUtils;

// 忘记密码-短信验证码-回调
final class VerifyCodeListener implements CountListener {

	final ForgetPwd forgetPwd;

	VerifyCodeListener(ForgetPwd forgetPwd) {
		super();
		this.forgetPwd = forgetPwd;
	}

	@Override
	public final void onCount(boolean isSuccess, String msg, int count) {
		if (isSuccess) {
			if (count > 0) {
				// The timer is built once, running 200 s with 1 s ticks, and reused on later
				// sends.
				if (forgetPwd.validateHelper == null) {
					forgetPwd.validateHelper = new SmsCountDownTimer(200000, 1000, forgetPwd.getVerButton);
				}
				forgetPwd.validateHelper.start();
				ForgetPwd.requestVerifyCode(forgetPwd, forgetPwd.usernameEdit.getText().toString().trim());
			} else {
				forgetPwd.warnDialog.show();
			}
		} else {
			// 失败
			DialogUtils.showToastMessage(forgetPwd, msg);
		}
	}
}
