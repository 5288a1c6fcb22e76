/*
 * Validates the change-password form when save is tapped, checking in order that all three fields
 * are filled, the old password matches the stored profile value, the new entries are equal and the
 * network is available; the first failed check shows a toast and stops.
 */
package com.ralvalix.account;

import android.view.View;
import android.widget.Toast;

import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.utils.NetworkUtils;
import com.ralvalix.jkezt.utils.NumberUtils;

// 修改密码-保存-点击监听
final class ChangePwdClickListener implements View.OnClickListener {

	final ChangePwd changePwd;

	ChangePwdClickListener(ChangePwd changePwd) {
		super();
		this.changePwd = changePwd;
	}

	@Override
	public final void onClick(View view) {
		String oldPwdText = this.changePwd.oldPasswordEdit.getText().toString();
		String newPwdText = this.changePwd.newPasswordEdit.getText().toString();
		String confirmNewPwdText = this.changePwd.confirmPasswordEdit.getText().toString();
		// Both digests are computed from the raw text before any check, so they exist even for
		// empty input; the new one is passed on together with the plain new password.
		String oldPwdTextDigest = Md5Util.md5(oldPwdText).toUpperCase();
		String newPwdTextDigest = Md5Util.md5(newPwdText).toUpperCase();
		// A null getUserId() skips the old-password comparison, so the flow goes straight to the
		// new-password check.
		if (NumberUtils.isEmpty(oldPwdText) || NumberUtils.isEmpty(newPwdText) || NumberUtils.isEmpty(confirmNewPwdText)) {
			Toast.makeText(this.changePwd.getActivity(), "密码都不能为空", Toast.LENGTH_SHORT).show();
		} else if (GlobalConfig.userProfile.getUserId() != null && !GlobalConfig.userProfile.getUserId().equals(oldPwdTextDigest)) {
			Toast.makeText(this.changePwd.getActivity(), "输入的旧密码有错误", Toast.LENGTH_SHORT).show();
		} else if (!newPwdText.equals(confirmNewPwdText)) {
			Toast.makeText(this.changePwd.getActivity(), "输入的新密码不相同", Toast.LENGTH_SHORT).show();
		} else if (!NetworkUtils.isNetworkAvailable(this.changePwd.getActivity())) {
			Toast.makeText(this.changePwd.getActivity(), "请连接网络进行操作", Toast.LENGTH_SHORT).show();
		} else {
			ChangePwd.changePassword(this.changePwd, newPwdText, newPwdTextDigest);
		}
	}

}
