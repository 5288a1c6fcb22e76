/*
 * Activity for editing the user's age. It opens the database, reads the cell location, prefills
 * the input from AppState.deviceMac, and hands save and cancel to UserAgeSaveListener and
 * UserAgeCloseListener. saveAge writes the activity's value field into login record 1 and then
 * closes the database.
 */
package com.ralvalix.userSetting;

import com.ralvalix.account.R;
import com.umeng.analytics.MobclickAgent;
import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvalix.app.AppState;
import com.ralvalix.jkezt.utils.PhoneInfo;
import com.ralvalix.app2.AppContext;
import com.ralvalix.db.DatabaseManager;
import com.ralvalix.db.ScaleApplication;
import com.ralvalix.db.LoginDao;
import com.ralvalix.db.LoginInfo;
import com.ralvalix.http.ApiRequest;

public class UserAge extends Activity{

	EditText inputView;
	String value;
	String initialValue;
	int lacValue = 0;
	ApiRequest requestClient;
	int cellLac = 0;
	int cellId= 0;

	// Stores the entered age in the local user record, updating it or inserting a new one.
	static void saveAge(UserAge activity) {
		LoginDao store = new LoginDao();
		// Record 1 is the only record used here; when it is missing, a new one with that id is
		// inserted instead.
		LoginInfo record = store.findLogin(1);
		if (record != null) {
			record.setLoginId(1);
			record.setAge(activity.value);
			store.updateLogin(record);
		} else {
			LoginInfo newRecord = new LoginInfo();
			newRecord.setLoginId(1);
			newRecord.setAge(activity.value);
			store.insertLogin(newRecord);
		}
		DatabaseManager manager = ScaleApplication.manager;
		// Closes the database shared through ScaleApplication.manager once the write is done.
		manager.closeDatabase();
	}

	@Override
	protected void onCreate( Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_age);
		// The database is opened before any listener can call saveAge.
		com.ralvalix.db.DatabaseManager.open(this);
		AppContext.getInstance();
		AppContext.reset();
		PhoneInfo deviceInfo = new PhoneInfo(this);
		cellLac = deviceInfo.getLac();
		cellId = deviceInfo.getCid();
		inputView = (EditText) findViewById(R.id.age_input_view);
		lacValue = 0;
		// AppState.deviceMac holds the age here, the same field UserInfoFragment shows in its age
		// label.
		initialValue =  AppState.deviceMac;
		inputView.setText(initialValue);
		Button btnNo = (Button) findViewById(R.id.btn_age);
		btnNo.setOnClickListener(new UserAgeSaveListener(this));
		TextView wormholeBtn = (TextView) findViewById(R.id.age_cancel);
		wormholeBtn.setOnClickListener(new UserAgeCloseListener(this));
	}
	@Override
	public void onPause() {
		super.onPause();
		if (AppState.debugEnabled) {
			MobclickAgent.onPageEnd("UserAge");
			MobclickAgent.onPause(this);
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		if (AppState.debugEnabled) {
			MobclickAgent.onPageStart("UserAge");
			MobclickAgent.onResume(this);
		}
	}
}
