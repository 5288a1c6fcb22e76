/*
 * Handles the SMS code request result for Register. A received code is verified with the stored
 * phone through RegisterApi, and a failure message is shown as a short toast.
 */
package com.ralvalix.account;

import android.widget.Toast;

import com.ralvalix.jkezt.net.SmsCallback;
import com.ralvalix.jkezt.register.RegisterApi;

final class SmsCodeCallback implements SmsCallback {
	final Register register;
	final String phone;

	SmsCodeCallback(Register target, String number) {
		register = target;
		phone = number;
	}

	@Override
	public void onCodeReceived(String code) {

		RegisterApi.verifyCode(phone, code, new VerifyCodeCallback(this));
	}

	@Override
	public void onCodeFailed(String message) {
		Toast.makeText(register, message, Toast.LENGTH_SHORT).show();
	}
}
