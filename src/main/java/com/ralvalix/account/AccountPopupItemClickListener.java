/*
 * Click listener for the saved-account popup that closes the popup and opens the login for the
 * tapped account.
 */
package com.ralvalix.account;

import android.view.View;
import android.widget.AdapterView;

import com.ralvalix.jkezt.accoutlist.AccountData;

// 已保存帐号下拉列表-点击监听
final class AccountPopupItemClickListener implements AdapterView.OnItemClickListener {
	final Login login;

	AccountPopupItemClickListener(Login login) {
		this.login = login;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 列表头占第0行
		login.dismissPopup();
		// Subtracts one so that row 1 maps to accountList index 0.
		Login.showAccountLogin(login, (AccountData) login.accountList.get(position - 1));
	}
}
