/*
 * Handles the registration result: the dialog closes in every case, success saves the typed
 * username and password and closes the screen one second later, and failure states show toasts.
 */
package com.ralvalix.account;

import android.os.Handler;
import android.widget.Toast;

import com.ralvalix.jkezt.register.RegisterListener;
import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;

// 注册-回调
final class RegisterCallback implements RegisterListener {

	final Register register;

	RegisterCallback(Register register) {
		this.register = register;
	}

	@Override
	public final void onFailure() {
		register.loadingDialog.dismissProgress();
		Toast.makeText(register, "注册失败,请先检查网络", Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onResult(CONNECTSTATE result) {
		register.loadingDialog.dismissProgress();
		// 成功
		if (result == CONNECTSTATE.CONNECT_200) {
			Toast.makeText(register, "注册成功", Toast.LENGTH_SHORT).show();
			// Both fields are saved as typed, without trimming.
			Register.saveAccount(register, register.usernameInput.getText().toString(), register.passwordInput.getText().toString());
			
			// RegisterFinishRunnable finishes the screen after 1000 ms, so the success toast is
			// posted while the screen is still open.
			new Handler().postDelayed(new RegisterFinishRunnable(this), 1000); //延时1秒
		} else if (result == CONNECTSTATE.CONNECT_601) {
			// 验证码错误
			Toast.makeText(register, "验证码错误", Toast.LENGTH_SHORT).show();
		} else if (result == CONNECTSTATE.CONNECT_602) {
			// 验证码超时
			Toast.makeText(register, "验证码超时", Toast.LENGTH_SHORT).show();
		} else if (result == CONNECTSTATE.CONNECT_600) {
			Toast.makeText(register, "注册失败", Toast.LENGTH_SHORT).show();
		}
	}
}
