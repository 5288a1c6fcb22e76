/*
 * Back button on the register screen: finishes the screen, then applies the exit transition
 * animation.
 */
package com.ralvalix.account;

import android.view.View;

import com.ralvalix.jkezt.utils.ActivityUtils;

/**
 * 注册监听
 * 
 */
final class RegisterBackListener implements View.OnClickListener {
	final Register register;

	RegisterBackListener(Register target) {
		register = target;
	}

	@Override
	public void onClick(View v) {
		register.finish();
		ActivityUtils.applyExitAnimation(register);
	}
}
