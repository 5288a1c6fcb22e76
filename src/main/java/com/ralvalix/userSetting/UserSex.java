/*
 * Activity for choosing the user's sex with two check boxes, only one of which is visible at a
 * time. onCreate opens the database, reads lac and cid, and picks the visible box from
 * AppState.deviceModel. It then wires the layout, box, save and close listeners, which act on the
 * package-visible fields. saveSex writes the sex field into login record 1 and closes the
 * database.
 */
package com.ralvalix.userSetting;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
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

public class UserSex extends Activity {

	CheckBox maleBox;
	CheckBox femaleBox;
	int submitting = 0;
	int lac = 0;
	int cid = 0;
	ApiRequest request;
	/**
	 * sex starts as AppState.deviceModel, and saveSex stores whatever it holds at that moment.
	 */
	String sex;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.usersex);	
		com.ralvalix.db.DatabaseManager.open(this);
		AppContext.getInstance();
		AppContext.reset();
		
		PhoneInfo info = new PhoneInfo(this);
		lac = info.getLac();
		cid = info.getCid();
			
		this.maleBox = (CheckBox)this.findViewById(R.id.male);
		this.femaleBox = (CheckBox)this.findViewById(R.id.female);
		
		submitting = 0;
		sex = AppState.deviceModel;
		// "1" shows the male box and "0" the female box; any other value, null included, falls
		// back to the male box. Calling equals on the literal keeps a null sex from throwing.
		if ("1".equals(sex)) {
			this.maleBox.setVisibility(RelativeLayout.VISIBLE);
			this.femaleBox.setVisibility(RelativeLayout.GONE);
		} else {
			if("0".equals(sex)){
				this.femaleBox.setVisibility(RelativeLayout.VISIBLE);
				this.maleBox.setVisibility(RelativeLayout.GONE);
			}else{
				this.maleBox.setVisibility(RelativeLayout.VISIBLE);
				this.femaleBox.setVisibility(RelativeLayout.GONE);
			}
		}
		
		
		RelativeLayout selectLayout1 = (RelativeLayout)this.findViewById(R.id.selectLayout1);
		selectLayout1.setOnClickListener(new SexFirstShowListener(this));
		
		maleBox.setOnClickListener(new SexFirstCheckListener(this));
		
		RelativeLayout selectLayout2 = (RelativeLayout)this.findViewById(R.id.selectLayout2);
		selectLayout2.setOnClickListener(new SexSecondShowListener(this));
		
		femaleBox.setOnClickListener(new SexSecondCheckListener(this));


		Button saveButton = (Button)this.findViewById(R.id.saveButtonID);
		saveButton.setOnClickListener(new SexSaveClickListener(this));
		

		TextView closeButton = (TextView)this.findViewById(R.id.closeTextViewID);
		closeButton.setOnClickListener(new FinishClickListener(this));
		
	}
	
	// Stores the selected sex in the local login record and closes the database.
	void saveSex() {
		LoginDao loginDao = new LoginDao();
		
		LoginInfo login = loginDao.findLogin(1);
		// Record 1 is inserted when missing, holding only the sex; otherwise only its sex is
		// changed.
		if(login == null){
			
			login = new LoginInfo();
			login.setLoginId(1);
			login.setSex(sex);
			loginDao.insertLogin(login);
			
		}else{
			
			login.setLoginId(1);
			login.setSex(sex);
			loginDao.updateLogin(login);
			
		}
		ScaleApplication.manager.closeDatabase();
	}
	
	public void onPause()
	{
		super.onPause();
		// Page tracking runs only when AppState.debugEnabled is set.
		if ( AppState.debugEnabled ) {
			MobclickAgent.onPageEnd(
				"UserSex" );
			MobclickAgent.onPause( this );
		}
	}
	
	public void onResume()
	{
		super.onResume();
		if ( AppState.debugEnabled ) {
			MobclickAgent.onPageStart(
				"UserSex" );
			MobclickAgent.onResume( this );
		}
	}
}
