/*
 * Activity for editing the user name, set up like the height and sex screens. onCreate opens the
 * database, reads lac and cid, shows AppState.deviceName as the old name, and attaches
 * UserNameSaveListener and UserNameCancelListener, which work on the package-visible fields. There
 * are two save routines. saveLoginName writes newName into login record 1. saveName writes newName
 * with a timestamp into the login record found by AppState.accessToken.
 */
package com.ralvalix.userSetting;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.ralvalix.app.AppState;
import com.ralvalix.jkezt.utils.PhoneInfo;
import com.ralvalix.app2.AppContext;
import com.ralvalix.db.LoginDao;
import com.ralvalix.db.LoginInfo;
import com.ralvalix.db.LoginRecord;
import com.ralvalix.db.LoginRecordDao;
import com.ralvalix.db.ScaleApplication;
import com.ralvalix.http.ApiRequest;
import com.ralvalix.account.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class UserName extends Activity {
	EditText nameInput;
	/**
	 * submitting serves as a busy flag for the save flow and is reset to 0 every time the screen
	 * is created.
	 */
	int submitting = 0;
	int lac = 0;
	int cid = 0;
	ApiRequest request;
	String newName;
	String oldName;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.username);	
		com.ralvalix.db.DatabaseManager.open(this);
		AppContext.getInstance();
		AppContext.reset();
		
		PhoneInfo info = new PhoneInfo(this);
		lac = info.getLac();
		cid = info.getCid();
			
		this.nameInput = (EditText)this.findViewById(R.id.usernameID);
		submitting = 0;
		oldName = AppState.deviceName;
		nameInput.setText(oldName);
	
		Button saveButton = (Button)this.findViewById(R.id.saveButtonID);
		saveButton.setOnClickListener(new UserNameSaveListener(this));
		
		TextView cancelButton = (TextView)this.findViewById(R.id.closeTextViewID);
		cancelButton.setOnClickListener(new UserNameCancelListener(this));
		
	}
	
	// Stores the new name in the local login record and closes the database.
	void saveLoginName() {
		LoginDao loginDao = new LoginDao();
		
		LoginInfo login = loginDao.findLogin(1);
		if(login == null){
			
			login = new LoginInfo();
			login.setLoginId(1);
			login.setName(newName);
			loginDao.insertLogin(login);
			
		}else{
			
			login.setLoginId(1);
			login.setName(newName);
			loginDao.updateLogin(login);
			
		}
		ScaleApplication.manager.closeDatabase();
	}
	
	public final void saveName(){
		// The timestamp is formatted as year-month-day hours:minutes:seconds.milliseconds in the
		// device's default time zone.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
		String currentTime = dateFormat.format(new Date());
		LoginRecordDao loginRecordDao = new LoginRecordDao();
		LoginRecord findUser = loginRecordDao.findLoginRecord(AppState.accessToken);
		// An existing record for the token is updated in place; without one, a new record is
		// inserted holding only the name and the time.
		if(findUser != null){
			findUser.setName(newName);
			findUser.setTime(currentTime);
			loginRecordDao.updateLoginRecord(findUser);
		}else{
			LoginRecord loginRecord = new LoginRecord();
			loginRecord.setName(newName);
			loginRecord.setTime(currentTime);
			loginRecordDao.insertLoginRecord(loginRecord);
		}
		// saveName closes the database only when ScaleApplication.manager is not null, while
		// saveLoginName calls closeDatabase without that check.
		if(ScaleApplication.manager != null)
		  ScaleApplication.manager.closeDatabase();
	}
	
	public void onPause()
	{
		super.onPause();
		if ( AppState.debugEnabled ) {
			MobclickAgent.onPageEnd(
				"UserName" );
			MobclickAgent.onPause( this );
		}
	}
	
	public void onResume()
	{
		super.onResume();
		if ( AppState.debugEnabled ) {
			MobclickAgent.onPageStart(
				"UserName" );
			MobclickAgent.onResume( this );
		}
	}
	
}
