/*
 * Focus listener for the AccountList search box. Gaining focus is ignored, and only losing focus
 * calls AccountList.hideKeyboard.
 */
package com.ralvalix.account;

import android.view.View;

// 搜索框失去焦点时收起输入法
final class SearchFocusChangeListener implements View.OnFocusChangeListener {
	final AccountList accountList;

	SearchFocusChangeListener(AccountList accountList) {
		this.accountList = accountList;
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus) {
			AccountList.hideKeyboard(accountList);
		}
	}
}
