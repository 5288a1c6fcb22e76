/*
 * Handles the back tap on AccountList: it finishes that screen and applies the shared exit
 * animation, like the other back listeners here.
 */
package com.ralvalix.account;

import android.view.View;

import com.ralvalix.jkezt.utils.ActivityUtils;

final class TvBackClickListener implements View.OnClickListener {
	final AccountList accountList;

	TvBackClickListener(AccountList accountList) {
		this.accountList = accountList;
	}

	@Override
	public final void onClick(View v) {
		accountList.finish();
		ActivityUtils.applyExitAnimation(accountList);
	}
}
