package com.ralvalix.account;

import android.support.v7.widget.SearchView;

/**
 * Keeps a reference to its AccountList; closing the search box keeps the default behaviour.
 */
final class AccountListCallback implements SearchView.OnCloseListener {

	final AccountList accountList;

	AccountListCallback(AccountList accountList) {
		super();
		this.accountList = accountList;
	}

	@Override
	public boolean onClose() {
		return false;
	}
}
