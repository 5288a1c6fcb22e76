/*
 * Handles the back tap on ForgetPwd: it finishes that screen and applies the shared exit
 * animation, returning to the screen that opened it.
 */
package com.ralvalix.account;

import android.view.View;

import com.ralvalix.jkezt.utils.ActivityUtils;

final class ForgetPwdBackClickListener implements View.OnClickListener {
	final ForgetPwd forgetPwd;

	ForgetPwdBackClickListener(ForgetPwd forgetPwd) {
		this.forgetPwd = forgetPwd;
	}

	@Override
	public final void onClick(View v) {
		forgetPwd.finish();
		ActivityUtils.applyExitAnimation(forgetPwd);
	}
}
