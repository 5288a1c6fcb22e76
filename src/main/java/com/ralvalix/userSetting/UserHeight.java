/*
 * Activity for editing the user's height. onCreate opens the database, reads lac and cid from
 * PhoneInfo, shows AppState.deviceSerial as the old height and attaches the save and close
 * listeners. UserHeightSaveListener reads and writes this activity's package-visible fields
 * directly. saveHeight writes newHeight into login record 1 and is called either straight from the
 * listener or from UserHeightUpdateHandler after a server reply.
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
import com.ralvalix.db.ScaleApplication;
import com.ralvalix.http.ApiRequest;
import com.ralvalix.account.R;

public class UserHeight extends Activity {
	EditText heightInput;
	/**
	 * submitting is 1 while a height request is awaiting its reply; the save listener ignores
	 * clicks then, and the reply handler resets it to 0.
	 */
	int submitting = 0;
	int lac = 0;
	int cid = 0;
	ApiRequest request;
	String newHeight;
	String oldHeight;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.userheight);	
		com.ralvalix.db.DatabaseManager.open(this);
		AppContext.getInstance();
		AppContext.reset();
		
		PhoneInfo info = new PhoneInfo(this);
		lac = info.getLac();
		cid = info.getCid();
			
		this.heightInput = (EditText)this.findViewById(R.id.userheight);
		submitting = 0;
		// oldHeight is kept so the save listener can refuse a height that was not changed.
		oldHeight = AppState.deviceSerial;
		heightInput.setText(oldHeight);
	
		Button saveButton = (Button)this.findViewById(R.id.saveButtonID);
		saveButton.setOnClickListener(new UserHeightSaveListener(this));
		
		TextView closeButton = (TextView)this.findViewById(R.id.closeTextViewID);
		closeButton.setOnClickListener(new UserHeightCloseListener(this));
		
	}
	
	// Stores the new height in the local login record and closes the database.
	void saveHeight() {
		LoginDao loginDao = new LoginDao();
		
		LoginInfo login = loginDao.findLogin(1);
		// Record 1 is inserted when missing, holding only the height; otherwise only its height is
		// changed.
		if(login == null){
			
			login = new LoginInfo();
			login.setLoginId(1);
			login.setHeight(newHeight);
			loginDao.insertLogin(login);
			
		}else{
			
			login.setLoginId(1);
			login.setHeight(newHeight);
			loginDao.updateLogin(login);
			
		}
		ScaleApplication.manager.closeDatabase();
	}
	
	public void onPause()
	{
		super.onPause();
		// Analytics page tracking runs only when AppState.debugEnabled is set.
		if ( AppState.debugEnabled ) {
			MobclickAgent.onPageEnd(
				"UserHeight" );
			MobclickAgent.onPause( this );
		}
	}
	
	public void onResume()
	{
		super.onResume();
		if ( AppState.debugEnabled ) {
			MobclickAgent.onPageStart(
				"UserHeight" );
			MobclickAgent.onResume( this );
		}
	}
	
}
