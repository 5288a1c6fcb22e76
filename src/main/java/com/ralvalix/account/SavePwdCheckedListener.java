/*
 * Forwards each change of the remember-password checkbox, checked or unchecked, to
 * Login.saveSavePasswordState for this Login screen.
 */
package com.ralvalix.account;

import android.widget.CompoundButton;

// 记住密码-勾选监听
final class SavePwdCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final Login login;

	SavePwdCheckedListener(Login login) {
		this.login = login;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		Login.saveSavePasswordState(login, isChecked);
	}
}
