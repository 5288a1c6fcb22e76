/*
 * Confirms a login with one previously saved account. start passes the AccountData as a
 * serializable extra and keeps the caller's callback in a static field. onCreate shows that
 * account's name or mobile and its head image, and doLogin sends its mobile and stored password
 * hash to LoginApi, with the result going to an AccountLoginCallback bound to this activity.
 */
package com.ralvalix.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvalix.jkezt.accoutlist.AccountData;
import com.ralvalix.jkezt.callback.StartStopListener;
import com.ralvalix.jkezt.net.LoginApi;
import com.ralvalix.jkezt.utils.ActivityUtils;
import com.ralvalix.jkezt.utils.DialogUtils;
import com.ralvalix.jkezt.utils.FileUtils;
import com.ralvalix.jkezt.utils.NetworkUtils;

public class AccountLogin extends Activity {
	AccountData accountData;
	DialogUtils loadingDialog;
	/**
	 * Static, so it is shared by every instance, and each start call replaces the previous one.
	 */
	static StartStopListener callback;

	public static void start(Context context, AccountData accountData, StartStopListener callback) {
		AccountLogin.callback = callback;
		// The context must be an Activity, since it is cast to one to launch this screen.
		Intent intent = new Intent(context, AccountLogin.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("AccountLogin", accountData);
		intent.putExtras(bundle);
		((Activity) context).startActivity(intent);
		ActivityUtils.applyEnterAnimation(context);
	}

	static void doLogin(AccountLogin login) {
		// Without a network it only shows a toast and returns, so no dialog is shown and no
		// request is made.
		if (!NetworkUtils.isNetworkAvailable(login)) {
			Toast.makeText(login, "请连接网络进行操作", Toast.LENGTH_SHORT).show();
			return;
		}
		if (login.loadingDialog == null) {
			login.loadingDialog = new DialogUtils();
		}
		login.loadingDialog.showProgress(login, "正在加载");
		LoginApi.login(login, login.accountData.getMobile(), login.accountData.getPasswordHash(), new AccountLoginCallback(login));
	}

	@Override
	protected void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);
		setContentView(R.layout.ls_jkez_account_login);
		// Requires the extras written by start; launching this activity any other way leaves
		// getExtras null and fails here.
		accountData = (AccountData) this.getIntent().getExtras().getSerializable("AccountLogin");
		ImageView ivHead = (ImageView) findViewById(R.id.iv_head);
		TextView tvName = (TextView) findViewById(R.id.tv_name);
		tvName.setText(accountData.getName() == null ? accountData.getMobile() : accountData.getName());
		FileUtils.loadHeadImage(ivHead, accountData.getMobile());
		TextView tvSure = (TextView) findViewById(R.id.tv_sure);
		tvSure.setOnClickListener(new SureClickListener(AccountLogin.this));
		TextView tvCancel = (TextView) findViewById(R.id.tv_cancel);
		tvCancel.setOnClickListener(new CancelClickListener(AccountLogin.this));
	}
}
