/*
 * Login screen with a drop-down of stored accounts. onCreate loads every AccountDao row into
 * accountList and shows the arrow only when there is at least one. The popup built by
 * showAccountPopup lists them with this activity as the adapter's listener, so deleteAccount
 * updates the database, the list and the popup together. doLogin sends the typed account and
 * password to LoginApi with a LoginCallback, while picking a stored account opens AccountLogin
 * with a SplashCallback. Remembered passwords live in shared preferences keyed by the account
 * string; savePassword writes them and onResume reads them back when the save-password option is
 * on.
 */
package com.ralvalix.account;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralvalix.jkezt.accoutlist.AccountClickListener;
import com.ralvalix.jkezt.accoutlist.AccountData;
import com.ralvalix.jkezt.accoutlist.AccountListAdapter;
import com.ralvalix.jkezt.callback.StartStopListener;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.config.PrefsConstants;
import com.ralvalix.jkezt.dao.AccountDao;
import com.ralvalix.jkezt.model.UserInfo2;
import com.ralvalix.jkezt.net.LoginApi;
import com.ralvalix.jkezt.swipemenulistview.XListView;
import com.ralvalix.jkezt.utils.DialogUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class Login extends Activity implements AccountClickListener {
	private static String tag = Login.class.getSimpleName();
	DialogUtils loadingDialog;
	EditText usernameEdit;
	EditText pwdEdit;
	private CheckBox savePwdBox;
	ImageView downArrow;
	LinearLayout usernameLayout;
	private AccountDao accountDatabase;
	XListView listView;
	AccountListAdapter adapter;
	PopupWindow popupWindow;
	private InputMethodManager inputMethodManager;
	View popupView;
	SharedPreferences prefs;
	List accountList = null;
	/**
	 * Static and shared by every instance; setCallback replaces it for all of them.
	 */
	static StartStopListener callback;

	static void showAccountLogin(Login login, AccountData data) {
		AccountLogin.start(login, data, new SplashCallback(login));
	}

	static void doLogin(Login login, String account, String password) {
		if (login.loadingDialog == null) {
			login.loadingDialog = new DialogUtils();
		}
		login.loadingDialog.showProgress(login, "正在加载");
		LoginApi.login(login, account, password, new LoginCallback(login));
	}

	/**
	 * Persists the checkbox state under savePwdKey and mirrors it into the profile, which onResume
	 * consults.
	 */
	static void saveSavePasswordState(Login login, boolean checked) {
		if (login.prefs == null) {
			login.prefs = login.getSharedPreferences(PrefsConstants.PREFS_NAME, Context.MODE_PRIVATE);
		}
		SharedPreferences.Editor editor = login.prefs.edit();
		editor.putBoolean(UserInfo2.savePwdKey, checked);
		editor.commit();
		GlobalConfig.userProfile.setSavePassword(checked);
	}

	public static void setCallback(StartStopListener callback) {
		Login.callback = callback;
	}

	/**
	 * Does nothing when no popup exists or it is not showing; otherwise it closes the popup and
	 * restores the arrow icon.
	 */
	final void dismissPopup() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
			downArrow.setImageResource(R.drawable.ls_jkez_pic_loginlist_an);
		}
	}

	/**
	 * Stores the plain password with the account string itself as the key, so account u1 with
	 * password pw writes u1 -> pw. It also sets the password as the profile's init password.
	 */
	static void savePassword(Login login, String account, String password) {
		if (login.prefs == null) {
			login.prefs = login.getSharedPreferences(PrefsConstants.PREFS_NAME, Context.MODE_PRIVATE);
		}
		SharedPreferences.Editor editor = login.prefs.edit();
		editor.putString(account, password);
		editor.commit();
		GlobalConfig.userProfile.setInitPassword(password);
	}

	final void hideKeyboard() {
		if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	static void showAccountPopup(Login login) {
		// A new PopupWindow is built on each call, as wide as the username row and as tall as its
		// content. listView and adapter are reassigned so that deleteAccount works on the current
		// popup.
		login.popupWindow = new PopupWindow(login.popupView, login.usernameLayout.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
		login.popupWindow.setAnimationStyle(R.style.LsJkezPopWinAnimStyle);
		login.listView = (XListView) login.popupView.findViewById(R.id.listView);
		login.listView.setPullRefreshEnable(false);
		login.listView.setPullLoadEnable(false);
		login.adapter = new AccountListAdapter(login, login.accountList);
		login.listView.setAdapter(login.adapter);
		login.adapter.setListener(login);
		login.listView.setOnItemClickListener(new AccountPopupItemClickListener(login));
		login.popupWindow.setOnDismissListener(new LoginDismissListener(login));
		// With focus, outside touches and a background set, touching outside the popup dismisses
		// it, which triggers LoginDismissListener.
		login.popupWindow.setFocusable(true);
		login.popupWindow.setOutsideTouchable(true);
		login.popupWindow.setBackgroundDrawable(login.getResources().getDrawable(R.drawable.ls_jkez_pic_switch_bg));
		login.popupWindow.showAsDropDown(login.usernameLayout, 0, 0);
	}

	@Override
	public final void deleteAccount(int accountId) {
		// Unlike the account list screen, no row is protected here. Position accountId is deleted
		// from the database, then from the list, and the adapter is refreshed. When the last row
		// goes, the popup closes and the arrow is hidden so an empty list cannot be reopened.
		if (accountDatabase == null) {
			accountDatabase = new AccountDao(this);
		}
		accountDatabase.deleteByUserId(((AccountData) accountList.get(accountId)).getUserId());
		accountList.remove(accountId);
		adapter.setAccounts(accountList);
		if (accountList.size() == 0) {
			dismissPopup();
			downArrow.setVisibility(View.GONE);
		}
	}

	@SuppressLint("InflateParams")
	@Override
	protected void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);
		setContentView(R.layout.ls_jkez_login);

		popupView = getLayoutInflater().inflate(R.layout.ls_jkez_login_listview, null);
		// Any exception while binding views or loading accounts finishes the activity instead of
		// letting it propagate.
		try {
			inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			usernameEdit = (EditText) findViewById(R.id.et_username);
			pwdEdit = (EditText) findViewById(R.id.et_pwd);
			savePwdBox = (CheckBox) findViewById(R.id.cb_savePwd);
			downArrow = (ImageView) findViewById(R.id.down_list);
			usernameLayout = (LinearLayout) findViewById(R.id.ll_username);

			if (accountDatabase == null) {
				accountDatabase = new AccountDao(this);
			}
			accountList = accountDatabase.findAll();
			// The arrow appears only with at least one stored account; a null list counts as
			// empty.
			if (accountList == null || accountList.size() < 1) {
				downArrow.setVisibility(View.GONE);
			} else {
				downArrow.setVisibility(View.VISIBLE);
			}
			downArrow.setImageResource(R.drawable.ls_jkez_pic_loginlist_an);
			downArrow.setOnClickListener(new LoginToggleListener(Login.this));
			savePwdBox.setOnCheckedChangeListener(new SavePwdCheckedListener(Login.this));

			Button loginButton = (Button) findViewById(R.id.login_button);
			loginButton.setOnClickListener(new LoginClickListener(Login.this));
			TextView backText = (TextView) findViewById(R.id.back_text);
			backText.setOnClickListener(new BackClickListener(Login.this));
			Button registButton = (Button) findViewById(R.id.btn_register);
			registButton.setOnClickListener(new RegisterClickListener(Login.this));
			Button forgetButton = (Button) findViewById(R.id.btn_forgetpwd);
			forgetButton.setOnClickListener(new ForgetPwdEntryClickListener(Login.this));
		} catch (Exception ex) {
			Login.this.finish();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (GlobalConfig.autoUpload) {
			MobclickAgent.onPageEnd(tag);
			MobclickAgent.onPause(this);
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		String account = GlobalConfig.userProfile.getMobile();
		// A null mobile becomes an empty string, so the field is cleared and the password lookup
		// below uses the key "".
		account = account == null ? "" : account;
		usernameEdit.setText(account);
		if (account != null) {
			usernameEdit.setSelection(account.length());
		}
		// With save-password on, the remembered password for this account is loaded into the
		// profile and the field, defaulting to empty when none was stored.
		if (GlobalConfig.userProfile.isSavePassword()) {
			if (prefs == null) {
				prefs = getSharedPreferences(PrefsConstants.PREFS_NAME, Context.MODE_PRIVATE);
			}
			GlobalConfig.userProfile.setInitPassword(prefs.getString(account, ""));
			savePwdBox.setChecked(true);
			pwdEdit.setText(GlobalConfig.userProfile.getInitPassword());
		} else {
			savePwdBox.setChecked(false);
		}
		if (GlobalConfig.autoUpload) {
			MobclickAgent.onPageStart(tag);
			MobclickAgent.onResume(this);
		}

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only the finger-down of a touch not consumed by any view hides the keyboard.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			hideKeyboard();
		}
		return super.onTouchEvent(event);
	}

}
