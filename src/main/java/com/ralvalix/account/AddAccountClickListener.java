/*
 * Handles the add-account tap on the AccountList screen: it starts the Login activity from that
 * screen and then applies the shared enter animation.
 */
package com.ralvalix.account;

import android.content.Intent;
import android.view.View;

import com.ralvalix.jkezt.utils.ActivityUtils;

// 添加帐号：打开登录界面
final class AddAccountClickListener implements View.OnClickListener {
	final AccountList accountList;

	AddAccountClickListener(AccountList accountList) {
		this.accountList = accountList;
	}

	@Override
	public final void onClick(View v) {
		accountList.startActivity(new Intent(accountList, Login.class));
		ActivityUtils.applyEnterAnimation(accountList);
	}
}
