/*
 * Handles the result of the check made before sending a registration SMS: success with a positive
 * balance starts the countdown and requests the code, a balance of zero or less shows the warning
 * dialog, and failure toasts the message.
 */
package com.ralvalix.account;

import com.ralvalix.jkezt.net.CountListener;
import com.ralvalix.jkezt.register.SmsCountDownTimer;
import com.ralvalix.jkezt.utils.DialogUtils;

// 短信接口返回
final class SendCodeListener implements CountListener {

	final Register register;

	SendCodeListener(Register register) {
		this.register = register;
	}

	@Override
	public final void onCount(boolean isSuccess, String ret, int balance) {
		if (isSuccess) {
			if (balance > 0) {
				if (register.authService == null) {
					// 200000 ms with 1000 ms ticks gives a 200-second countdown, created once and
					// reused on later sends.
					register.authService = new SmsCountDownTimer(200000, 1000, register.sendCodeButton);
				}
				register.authService.start();
				Register.sendSmsCode(register, this.register.usernameInput.getText().toString().trim());

			} else {
				register.warnDialog.show();
			}
		} else {
			// 失败
			DialogUtils.showToastMessage(register, ret);
		}
	}
}
