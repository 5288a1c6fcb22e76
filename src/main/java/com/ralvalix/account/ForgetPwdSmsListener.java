/*
 * Bridges the SMS code step: a received code is sent with the stored phone number through
 * ResetPassApi.sendResetCode, reporting to ForgetPwdSendCallback, and a failure message is shown
 * as a toast.
 */
package com.ralvalix.account;

import android.widget.Toast;

import com.ralvalix.jkezt.forgetpwd.ResetPassApi;
import com.ralvalix.jkezt.net.SmsCallback;

final class ForgetPwdSmsListener implements SmsCallback {

	final ForgetPwd forgetPwd;
	final String phone;

	ForgetPwdSmsListener(ForgetPwd forgetPwd, String phone) {
		super();
		this.forgetPwd = forgetPwd;
		this.phone = phone;
	}

	@Override
	public final void onCodeReceived(String code) {
		ResetPassApi.sendResetCode(this.phone, code, new ForgetPwdSendCallback(this));
	}

	@Override
	public final void onCodeFailed(String msg) {
		Toast.makeText(forgetPwd, msg, Toast.LENGTH_SHORT).show();
	}
}
