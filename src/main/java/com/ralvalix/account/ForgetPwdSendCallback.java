/*
 * Handles the server reply after a reset code send is requested: success needs no action, while
 * each known failure state shows its own toast and then calls resetButton and cancel on the form's
 * SmsCountDownTimer.
 */
package com.ralvalix.account;

import android.widget.Toast;

import com.ralvalix.jkezt.forgetpwd.ResetCodeListener;
import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;

// 忘记密码-发送验证码-回调
final class ForgetPwdSendCallback implements ResetCodeListener {

	/**
	 * Outer SMS listener, used to reach the ForgetPwd screen.
	 */
	final ForgetPwdSmsListener owner;

	ForgetPwdSendCallback(ForgetPwdSmsListener forgetPwdSmsListener) {
		super();
		this.owner = forgetPwdSmsListener;
	}

	@Override
	public final void onResult(CONNECTSTATE result) {
		// The countdown was already started by VerifyCodeListener before the request, so success
		// leaves it running.
		if (result == CONNECTSTATE.CONNECT_200) {
			// 发送验证码成功
		} else if (result == CONNECTSTATE.CONNECT_601) {
			// Failures 601, 602, 603, 604, 610 and 611 share the same steps after the toast; any
			// other state changes nothing.
			Toast.makeText(this.owner.forgetPwd, "用户未注册", Toast.LENGTH_SHORT).show();
			this.owner.forgetPwd.validateHelper.resetButton();
			this.owner.forgetPwd.validateHelper.cancel();
		} else if (result == CONNECTSTATE.CONNECT_602) {
			Toast.makeText(this.owner.forgetPwd, "已发送3次验证码", Toast.LENGTH_SHORT).show();
			this.owner.forgetPwd.validateHelper.resetButton();
			this.owner.forgetPwd.validateHelper.cancel();
		} else if (result == CONNECTSTATE.CONNECT_603) {
			Toast.makeText(this.owner.forgetPwd, "发送失败", Toast.LENGTH_SHORT).show();
			this.owner.forgetPwd.validateHelper.resetButton();
			this.owner.forgetPwd.validateHelper.cancel();
		} else if (result == CONNECTSTATE.CONNECT_604) {
			Toast.makeText(this.owner.forgetPwd, "发送过于频繁", Toast.LENGTH_SHORT).show();
			this.owner.forgetPwd.validateHelper.resetButton();
			this.owner.forgetPwd.validateHelper.cancel();
		} else if (result == CONNECTSTATE.CONNECT_610) {
			Toast.makeText(this.owner.forgetPwd, "校验参数错误", Toast.LENGTH_SHORT).show();
			this.owner.forgetPwd.validateHelper.resetButton();
			this.owner.forgetPwd.validateHelper.cancel();
		} else if (result == CONNECTSTATE.CONNECT_611) {
			Toast.makeText(this.owner.forgetPwd, "时间参数错误", Toast.LENGTH_SHORT).show();
			this.owner.forgetPwd.validateHelper.resetButton();
			this.owner.forgetPwd.validateHelper.cancel();
		}
	}
}
