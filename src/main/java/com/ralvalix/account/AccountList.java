/*
 * Shows the saved accounts from AccountDao in an XListView with a search box, and lets the user
 * remove an entry or pick one to log in with. onCreate loads every stored account into
 * accountList, hands that same list to the adapter, and registers this activity as the adapter's
 * listener. That way deleteAccount and getAccountList keep the database, the list and the adapter
 * in step. Picking an account opens AccountLogin through showAccountLogin, with a callback bound
 * to this activity. The header text shows the first stored account, or the current profile when
 * nothing is stored.
 */
package com.ralvalix.account;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.SearchView;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvalix.jkezt.accoutlist.AccountClickListener;
import com.ralvalix.jkezt.accoutlist.AccountData;
import com.ralvalix.jkezt.accoutlist.AccountListAdapter;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.dao.AccountDao;
import com.ralvalix.jkezt.swipemenulistview.XListView;
import com.ralvalix.jkezt.utils.DialogUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class AccountList extends Activity implements AccountClickListener {
	private SearchView searchView;
	AccountListAdapter adapter;
	private XListView listView;
	/**
	 * The AccountDao used for every read and delete on this screen; created lazily in onCreate or
	 * deleteAccount and then reused.
	 */
	AccountDao deleteAccount;
	/**
	 * Holds the AccountData rows from the last findAll; deleteAccount shrinks it and
	 * getAccountList replaces it, and the adapter is given it again after each change.
	 */
	List accountList = null;

	static void showAccountLogin(AccountList list, AccountData data) {
		AccountLogin.start(list, data, new AccountListRefreshCallback(list));
	}

	/**
	 * Hides the soft keyboard only when some view has focus and that view is attached to a window,
	 * since hideSoftInputFromWindow needs its window token.
	 */
	static void hideKeyboard(AccountList list) {
		InputMethodManager inputMethodManager = (InputMethodManager) list.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (list.getCurrentFocus() != null && list.getCurrentFocus().getWindowToken() != null) {
			inputMethodManager.hideSoftInputFromWindow(list.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	@Override
	public final void deleteAccount(int accountId) {
		// The argument is a position in accountList, not an id. Rows without a user id are
		// ignored. The row whose user id equals the current profile's getPassword value is the
		// logged-in account, so it is kept and a toast is shown instead.
		if (((AccountData) accountList.get(accountId)).getUserId() != null) {
			if (GlobalConfig.userProfile.getPassword() != null && GlobalConfig.userProfile.getPassword().equals(((AccountData) accountList.get(accountId)).getUserId())) {
				DialogUtils.showToastMessage(AccountList.this, "该账号为当前登录账号，不能从列表删除！");
			} else {
				if (deleteAccount == null) {
					deleteAccount = new AccountDao(this);
				}
				// Removes the row from the database first, then from the in-memory list at the
				// same position, so the adapter is refreshed with a list that matches storage;
				// deleting position 2 of 5 rows leaves 4 in both.
				deleteAccount.deleteByUserId(((AccountData) accountList.get(accountId)).getUserId());
				accountList.remove(accountId);
				adapter.setAccounts(accountList);
			}
		}
	}

	/**
	 * Reloads from the database; needs deleteAccount and adapter, which onCreate sets up, so it
	 * must not run before onCreate.
	 */
	final void getAccountList() {
		accountList = deleteAccount.findAll();
		adapter.setAccounts(accountList);
	}

	@Override
	protected void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);
		setContentView(R.layout.ls_jkez_accout_list);
		searchView = (SearchView) findViewById(R.id.sv_searchview);
		searchView.setIconifiedByDefault(false);
		searchView.setFocusable(false);
		searchView.setQueryHint("请输入登录账号进行搜索");
		searchView.setOnQueryTextFocusChangeListener(new SearchFocusChangeListener(AccountList.this));
		searchView.setOnQueryTextListener(new AccountSearchListener(AccountList.this));
		searchView.setOnCloseListener(new AccountListCallback(AccountList.this));
		listView = (XListView) findViewById(R.id.listview);
		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(false);
		if (deleteAccount == null) {
			deleteAccount = new AccountDao(this);
		}
		// The result is used with size() below without a null check, so findAll is expected to
		// return a list, possibly empty.
		accountList = deleteAccount.findAll();
		adapter = new AccountListAdapter(this, accountList);
		listView.setAdapter(adapter);
		adapter.setListener(this);
		TextView infoText = (TextView) findViewById(R.id.tv_back);
		// With no stored accounts the header falls back to the current profile, using its name
		// when set and otherwise its mobile; otherwise the first stored row is used the same way.
		if (accountList.size() == 0) {
			if (GlobalConfig.userProfile.getName() != null) {
				infoText.setText(GlobalConfig.userProfile.getName());
			} else {
				infoText.setText(GlobalConfig.userProfile.getMobile());
			}
		} else {
			if (((AccountData) accountList.get(0)).getName() != null) {
				infoText.setText(((AccountData) accountList.get(0)).getName());
			} else {
				infoText.setText(((AccountData) accountList.get(0)).getMobile());
			}
		}
		infoText.setOnClickListener(new TvBackClickListener(AccountList.this));
		RelativeLayout rl_add = (RelativeLayout) findViewById(R.id.rl_add);
		rl_add.setOnClickListener(new AddAccountClickListener(AccountList.this));
		listView.setOnItemClickListener(new AccountItemClickListener(AccountList.this));
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Analytics page and session tracking happen only when GlobalConfig.autoUpload is on;
		// onResume starts what this ends.
		if (GlobalConfig.autoUpload) {
			MobclickAgent.onPageEnd("AccountList");
			MobclickAgent.onPause(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (GlobalConfig.autoUpload) {
			MobclickAgent.onPageStart("AccountList");
			MobclickAgent.onResume(this);
		}
	}
}
