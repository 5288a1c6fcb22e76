/*
 * Runnable that reloads the account list by calling getAccountList on the AccountList held by its
 * owning callback.
 */
package com.ralvalix.account;

final class AccountListDelayedRefresh implements Runnable {
	
	final AccountListRefreshCallback owner;

	AccountListDelayedRefresh(AccountListRefreshCallback accountListRefreshCallback) {
		super();
		this.owner = accountListRefreshCallback;
	}

	@Override
	public final void run() {
		this.owner.accountList.getAccountList();
	}
}
