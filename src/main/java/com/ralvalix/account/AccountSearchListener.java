package com.ralvalix.account;

import android.support.v7.widget.cn;

final class AccountSearchListener implements cn {
	final AccountList list;

	AccountSearchListener(AccountList target) {
		list = target;
	}

	@Override
	public boolean a(String newText) {
		if (newText.trim().equals("")) {
			list.accountList = list.deleteAccount.queryAll();
		} else {
			list.accountList = list.deleteAccount.search(newText.trim());
		}
		list.adapter.setData(list.accountList);
		list.adapter.notifyDataSetChanged();
		return true;
	}
}
