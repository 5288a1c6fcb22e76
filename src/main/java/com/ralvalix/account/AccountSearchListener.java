/*
 * Filters the account list as the user types in a SearchView. Each text change reloads accountList
 * from deleteAccount, hands it to the adapter and refreshes the list.
 */
package com.ralvalix.account;

import android.support.v7.widget.SearchView;

final class AccountSearchListener implements SearchView.OnQueryTextListener {
	final AccountList list;

	AccountSearchListener(AccountList target) {
		list = target;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		// Returning false lets the SearchView run its default submit action.
		return false;
	}

	@Override
	public boolean onQueryTextChange(String newText) {
		// Blank or whitespace-only text shows all accounts through findAll instead of searching.
		if (newText.trim().equals("")) {
			list.accountList = list.deleteAccount.findAll();
		} else {
			list.accountList = list.deleteAccount.search(newText.trim());
		}
		list.adapter.setAccounts(list.accountList);
		list.adapter.notifyDataSetChanged();
		return true;
	}
}
