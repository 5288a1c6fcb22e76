package com.ralvalix.account;

import android.widget.PopupWindow;

final class LoginDismissListener implements PopupWindow.OnDismissListener {
	private Login login;

	LoginDismissListener(Login login) {
		this.login = login;
	}

	@Override
	public final void onDismiss() {
		login.dropdownArrow.setImageResource(R.drawable.drop_down_arrow);
	}
}
