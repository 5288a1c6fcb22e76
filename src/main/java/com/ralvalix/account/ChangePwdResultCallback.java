/*
 * Handles the server reply to a change-password request: the dialog is dismissed in every case,
 * and code "200" saves the new password and the profile, then closes the screen with the exit
 * animation.
 */
package com.ralvalix.account;

import android.widget.Toast;

import com.ralvalix.jkezt.callback.ConnectListener;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.model.ResponseData;
import com.ralvalix.jkezt.utils.ActivityUtils;
import com.ralvalix.jkezt.utils.ConnectUtils.ConnectStatus;

// 修改密码-请求-回调
final class ChangePwdResultCallback implements ConnectListener {

	final ChangePwd changePwd;
	/**
	 * Account and new password are kept from request time, so success can store them without
	 * rereading the form.
	 */
	final String account;
	final String newPassword;

	ChangePwdResultCallback(ChangePwd changePwd, String account, String newPassword) {
		super();
		this.changePwd = changePwd;
		this.account = account;
		this.newPassword = newPassword;
	}

	@Override
	public final void onError(ConnectStatus status, Exception e) {
		Toast.makeText(this.changePwd.getActivity(), "密码修改失败", Toast.LENGTH_SHORT).show();
		this.changePwd.loadingDialog.dismissProgress();
	}

	@Override
	public final void onFinish(ConnectStatus status, ResponseData resultData) {
		changePwd.loadingDialog.dismissProgress();
		String code = resultData.getCode();
		// Only "200" and "600" are handled; any other code just leaves the dialog dismissed and
		// the screen open.
		if (code.equals("200")) {
			Toast.makeText(this.changePwd.getActivity(), "密码修改成功", Toast.LENGTH_SHORT).show();
			ChangePwd.savePassword(this.changePwd, this.account, this.newPassword);
			ChangePwd.saveAccount(this.changePwd, GlobalConfig.userProfile);
			this.changePwd.getActivity().finish();
			ActivityUtils.applyExitAnimation(this.changePwd.getActivity());
		} else if (code.equals("600")) {
			Toast.makeText(this.changePwd.getActivity(), "密码修改失败", Toast.LENGTH_SHORT).show();
		}
	}

}
