/*
 * Delayed task posted by RegisterCallback after a successful registration; it finishes the
 * Register screen and then applies the exit animation.
 */
package com.ralvalix.account;

import com.ralvalix.jkezt.utils.ActivityUtils;

// 注册-延迟线程
final class RegisterFinishRunnable implements Runnable {
	
	final RegisterCallback owner;

	RegisterFinishRunnable(final RegisterCallback registerCallback) {
		super();
		this.owner = registerCallback;
	}

	@Override
	public final void run() {
		this.owner.register.finish();
		ActivityUtils.applyExitAnimation(this.owner.register);
	}
}
