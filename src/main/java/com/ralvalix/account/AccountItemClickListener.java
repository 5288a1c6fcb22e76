/*
 * Handles a tap on a saved account row: an account whose username matches the current profile's
 * mobile only gets a toast, and any other account is passed to AccountList.showAccountLogin.
 */
package com.ralvalix.account;

import android.view.View;
import android.widget.AdapterView;

import com.ralvalix.jkezt.accoutlist.AccountData;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.utils.DialogUtils;

final class AccountItemClickListener implements AdapterView.OnItemClickListener {
	
	final AccountList accountList;

	AccountItemClickListener(AccountList accountList) {
		super();
		this.accountList = accountList;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The adapter index is the position minus one, so tapping position 3 reads item 2.
		AccountData accountData = (AccountData) this.accountList.adapter.getItem(position - 1);
		if (accountData.getUsername().equals(GlobalConfig.userProfile.getMobile())) {
			DialogUtils.showToastMessage(this.accountList, "已登录，无需重复登录！");
		} else {
			AccountList.showAccountLogin(this.accountList, accountData);
		}
	}
}
