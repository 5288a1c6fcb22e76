/*
 * Result callback for the registration submit listener; both its success and failure handlers are
 * empty.
 */
package com.ralvalix.account;

import com.ralvalix.jkezt.callback.SuccessCallback;

final class RegisterResultCallback implements SuccessCallback {
	final RegisterSubmitListener parent;

	RegisterResultCallback(RegisterSubmitListener target) {
		parent = target;
	}

	@Override
	public void onSuccess() {
	}

	@Override
	public void onFailed() {
	}

}
