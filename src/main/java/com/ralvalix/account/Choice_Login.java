/*
 * Shows a saved account and logs in with its stored credentials. onCreate reads the extras and the
 * screen size into package fields that the click listener and the result handler share. After a
 * successful login, the result handler refills name, username, userId and token from the reply. It
 * then calls saveLoginRecord, which inserts or updates the loginlist row and posts
 * LoginReturnTask.
 */
package com.ralvalix.account;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.ralvalix.app.AppState;
import com.ralvalix.db.LoginRecord;
import com.ralvalix.db.LoginRecordDao;
import com.ralvalix.http.ApiRequest;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 旧版“以此帐号登录”：由帐号列表带入 username/password/name（jumpFlag 为来源），
 * 登录由 ChoiceLoginClickListener/ChoiceLoginResultHandler 完成，取消由 LoginCancelClickListener，返回由 LoginReturnTask。
 */
public class Choice_Login extends Activity {
	/**
	 * 1 while a login request is in flight, 0 otherwise.
	 */
	int pendingAction;
	ApiRequest httpRequest;
	String username;
	String password;
	String name;
	String userId;
	String token;
	int screenWidth;
	int screenHeight;

	// 登录成功时的调用点；旧代码没有留下它的内容
	static void initAccountState(Choice_Login login) {
	}

	// 保存登录过的帐号(loginlist)，再带结果返回
	final void saveLoginRecord() {
		// Millisecond timestamp of this login, stored with the record.
		String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date());
		// Looked up by the server id held in name. A missing row is created with that id, and an
		// existing one is overwritten in place.
		LoginRecord record = LoginRecordDao.findLoginRecord(name);
		boolean found = record != null;
		if (!found) {
			record = new LoginRecord();
			record.setUserid(name);
		}
		record.setUsername(username);
		record.setPassword(userId);
		record.setName(token);
		record.setTime(time);
		if (found) {
			LoginRecordDao.updateLoginRecord(record);
		} else {
			LoginRecordDao.insertLoginRecord(record);
		}
		// Posted, not run inline, so the return runs only after the current message has been
		// handled.
		new Handler().post(new LoginReturnTask(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choice_login);
		username = getIntent().getStringExtra("username");
		password = getIntent().getStringExtra("password");
		String shown = getIntent().getStringExtra("name");
		((TextView) findViewById(R.id.choice_login_name)).setText(shown != null ? shown : username);
		screenWidth = getResources().getDisplayMetrics().widthPixels;
		screenHeight = getResources().getDisplayMetrics().heightPixels;
		findViewById(R.id.choice_login_sure).setOnClickListener(new ChoiceLoginClickListener(this));
		findViewById(R.id.choice_login_cancel).setOnClickListener(new LoginCancelClickListener(this));
	}
}
