/*
 * Start/stop listener that closes the forgot-password screen on start, finishing it and then
 * applying the exit animation; stop is ignored.
 */
package com.ralvalix.account;

import com.ralvalix.jkezt.callback.StartStopListener;
import com.ralvalix.jkezt.utils.ActivityUtils;

final class ForgetPwdFinishCallback implements StartStopListener {

	final ForgetPwd forgetPwd;

	ForgetPwdFinishCallback(final ForgetPwd forgetPwd) {
		super();
		this.forgetPwd = forgetPwd;
	}

	@Override
	public final void onStart() {
		forgetPwd.finish();
		ActivityUtils.applyExitAnimation(forgetPwd);
	}

	@Override
	public final void onStop() {

	}

}
