/*
 * Handles the reply to a registration code request: success only shows a toast, while a transport
 * failure or any known error state resets and cancels the register screen's countdown, and the
 * error states also toast a message.
 */
package com.ralvalix.account;

import android.widget.Toast;

import com.ralvalix.jkezt.register.RegisterListener;
import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;

final class VerifyCodeCallback implements RegisterListener {
	
	final SmsCodeCallback owner;

	// 获取验证码-回调
	VerifyCodeCallback(SmsCodeCallback smsCodeCallback) {
		this.owner = smsCodeCallback;
	}

	@Override
	public final void onFailure() {
		// register.authService is dereferenced without a null check, so it must be set before this
		// callback runs; SendCodeListener sets it before sending.
		this.owner.register.authService.resetButton();
		this.owner.register.authService.cancel();
	}

	@Override
	public final void onResult(CONNECTSTATE result) {
		// 200、成功
		if (result == CONNECTSTATE.CONNECT_200) {
			// On success the countdown keeps running.
			Toast.makeText(this.owner.register, "验证码获取成功", Toast.LENGTH_SHORT).show();
		}else if (result == CONNECTSTATE.CONNECT_601) {
			// States 601, 602, 603, 604, 610 and 611 each toast their own message, then call
			// resetButton and then cancel; other states do nothing.
			Toast.makeText(this.owner.register, "用户已注册", Toast.LENGTH_SHORT).show();
			this.owner.register.authService.resetButton();
			this.owner.register.authService.cancel();
		}else if (result == CONNECTSTATE.CONNECT_602) {
			Toast.makeText(this.owner.register, "已发送3次验证码", Toast.LENGTH_SHORT).show();
			this.owner.register.authService.resetButton();
			this.owner.register.authService.cancel();
		}else if (result == CONNECTSTATE.CONNECT_603) {
			Toast.makeText(this.owner.register, "发送失败", Toast.LENGTH_SHORT).show();
			this.owner.register.authService.resetButton();
			this.owner.register.authService.cancel();
		}else if (result == CONNECTSTATE.CONNECT_604) {
			Toast.makeText(this.owner.register, "发送过于频繁", Toast.LENGTH_SHORT).show();
			this.owner.register.authService.resetButton();
			this.owner.register.authService.cancel();
		}else if (result == CONNECTSTATE.CONNECT_610) {
			Toast.makeText(this.owner.register, "校验参数错误", Toast.LENGTH_SHORT).show();
			this.owner.register.authService.resetButton();
			this.owner.register.authService.cancel();
		}else if (result == CONNECTSTATE.CONNECT_611) {
			Toast.makeText(this.owner.register, "时间参数错误", Toast.LENGTH_SHORT).show();
			this.owner.register.authService.resetButton();
			this.owner.register.authService.cancel();
		}
	}
}
