/*
 * Toggles the Login account popup. While the Login window has focus, a click changes the arrow
 * icon and shows the popup; otherwise the click dismisses it.
 */
package com.ralvalix.account;

import android.view.View;

/**
 * Login切换按钮监听
 * 
 */
final class LoginToggleListener implements View.OnClickListener {
	final Login login;

	LoginToggleListener(Login target) {
		login = target;
	}

	@Override
	public void onClick(View v) {
		if (this.login.hasWindowFocus()) {
			this.login.downArrow.setImageResource(R.drawable.ls_jkez_pic_loginlist_shrinkage);
			Login.showAccountPopup(login);
		} else {
			this.login.dismissPopup();
		}
	}
}
