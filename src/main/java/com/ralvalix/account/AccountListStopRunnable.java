/*
 * Runnable that, when run, hides the soft keyboard for the account list held by its owner
 * callback.
 */
package com.ralvalix.account;

// 取消切换帐号后收起输入法
final class AccountListStopRunnable implements Runnable {
	final AccountListRefreshCallback owner;

	AccountListStopRunnable(AccountListRefreshCallback owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		AccountList.hideKeyboard(owner.accountList);
	}
}
