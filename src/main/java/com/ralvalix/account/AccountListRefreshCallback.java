/*
 * Start/stop listener for an AccountList: each event posts a runnable on a new Handler for the
 * current thread with a 500 ms delay, and onStart's runnable reloads the account list.
 */
package com.ralvalix.account;

import android.os.Handler;

import com.ralvalix.jkezt.callback.StartStopListener;

final class AccountListRefreshCallback implements StartStopListener {

	final AccountList accountList;
	
	AccountListRefreshCallback(AccountList accountList) {
		super();
		this.accountList = accountList;
	}

	@Override
	public final void onStart() {
		new Handler().postDelayed(new AccountListDelayedRefresh(this), 500L);
	}
	
	@Override
	public final void onStop() {
		new Handler().postDelayed(new AccountListStopRunnable(this), 500L);
	}
}
