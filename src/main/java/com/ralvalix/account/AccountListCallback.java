package com.ralvalix.account;

import android.support.v7.widget.cm;

/**
 * Keeps a reference to its AccountList and adds no methods.
 */
final class AccountListCallback implements cm {

	final AccountList accountList;

	AccountListCallback(AccountList accountList) {
		super();
		this.accountList = accountList;
	}

}
