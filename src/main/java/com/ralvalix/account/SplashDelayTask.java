/*
 * A Runnable held by SplashCallback that reopens the Login account popup, but only while Login is
 * still alive and its down arrow is shown.
 */
package com.ralvalix.account;

import android.view.View;

// 取消切换帐号后重新显示帐号下拉列表
final class SplashDelayTask implements Runnable {
	final SplashCallback owner;

	SplashDelayTask(SplashCallback owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		Login login = owner.login;
		if (!login.isFinishing() && login.downArrow.getVisibility() == View.VISIBLE) {
			login.downArrow.setImageResource(R.drawable.ls_jkez_pic_loginlist_shrinkage);
			Login.showAccountPopup(login);
		}
	}
}
