/*
 * Activity for the full profile form: name, a sex toggle, age and height. onCreate opens the
 * database and checks session record 1. If the record exists it is marked as having entered the
 * scale; if not, AppState receives default profile values. The form is then filled from AppState,
 * and the sex buttons, save button and close listener are wired. saveToAppState and saveToDatabase
 * copy the fields out, and the database is closed only in onDestroy.
 */
package com.ralvalix.userSetting;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.common.util.text.parse.DateParser;
import com.ralvalix.app.AppState;
import com.ralvalix.jkezt.utils.PhoneInfo;
import com.ralvalix.db.LoginDao;
import com.ralvalix.db.LoginInfo;
import com.ralvalix.db.RecordStore;
import com.ralvalix.db.ScaleApplication;
import com.ralvalix.db.SessionRecord;
import com.ralvalix.http.ApiRequest;
import com.ralvalix.account.R;

public class UserSetting extends Activity {

	/**
	 * The two sex buttons act as a pair: the selected one gets the selected background and deep
	 * blue text, the other the unselected background and white text.
	 */
	Button maleButton,femaleButton;
	/**
	 * sex holds "1" or "0" and always matches the button currently styled as selected after
	 * onCreate.
	 */
	String sex;
	int lac = 0;
	int cid = 0;
	EditText nameInput;
	String userName;
	String age;
	String height;
	EditText ageInput;
	EditText heightInput;
	ApiRequest request;
	int submitting = 0;
	
	//数据验证器
	DateParser validator = new DateParser();
	
	// Copies the edited values into the global state.
	void saveToAppState() {
		// Each value goes through a differently named setter: name through setDeviceName, sex
		// through setDeviceModel, height through setDeviceSerial and age through setDeviceMac.
		AppState.setDeviceName(userName);
		AppState.setDeviceModel(sex);
		AppState.setDeviceSerial(height);
		AppState.setDeviceMac(age);
	}
	
	// Stores the edited values in the local login record.
	void saveToDatabase() {
		// Record 1 is the single local login record. It is inserted with all four values when
		// missing and otherwise updated; this method leaves the database open.
		LoginDao loginDao = new LoginDao();
		
		LoginInfo login = loginDao.findLogin(1);
		if(login == null){
			
			login = new LoginInfo();
			login.setLoginId(1);
			login.setName(userName);
			login.setSex(sex);
			login.setHeight(height);
			login.setAge(age);
			loginDao.insertLogin(login);
			
		}else{
			
			login.setLoginId(1);
			login.setName(userName);
			login.setSex(sex);
			login.setHeight(height);
			login.setAge(age);
			loginDao.updateLogin(login);
			
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.setting);
		com.ralvalix.db.DatabaseManager.open(this);
		
		PhoneInfo info = new PhoneInfo(this);
		lac = info.getLac();
		cid = info.getCid();
		
		nameInput = (EditText)this.findViewById(R.id.nickname);
		maleButton = (Button)this.findViewById(R.id.male);
		femaleButton = (Button)this.findViewById(R.id.female);
		ageInput = (EditText)this.findViewById(R.id.age);
		heightInput = (EditText)this.findViewById(R.id.height);
		
		submitting = 0;
		//如果没有从本地数据库中获取，使用默认值
		RecordStore store = new RecordStore();
		SessionRecord record = store.findById(1);

		// With a stored session record, loginState becomes 1 and the record is marked as entered,
		// and existing AppState values are kept.
		if( record != null ){
			record.setEnterScale(1);
			AppState.loginState = 1;
			store.update(record);
		} else {
			AppState.setDeviceName("演示用户");
			AppState.setDeviceModel("1");
			AppState.setDeviceSerial("170");
			AppState.setDeviceMac("25");
		}	
			
		nameInput.setText(AppState.deviceName);
		// A null deviceModel is handled like "1". Any value other than "1", for example "2",
		// selects the second button and sets sex to "0".
		if(AppState.deviceModel == null){
			maleButton.setBackgroundResource(R.drawable.touming_ellipse_bottom_selected);
			femaleButton.setBackgroundResource(R.drawable.touming_ellipse_bottom_unselected);
			maleButton.setTextColor(getResources().getColor(R.color.fmd_text_deep_blue));
			femaleButton.setTextColor(getResources().getColor(R.color.fmd_text_white));
			sex = "1";
		}else{
			if(AppState.deviceModel.equals("1")){
				maleButton.setBackgroundResource(R.drawable.touming_ellipse_bottom_selected);
				femaleButton.setBackgroundResource(R.drawable.touming_ellipse_bottom_unselected);
				maleButton.setTextColor(getResources().getColor(R.color.fmd_text_deep_blue));
				femaleButton.setTextColor(getResources().getColor(R.color.fmd_text_white));
				sex = "1";
			}else{
				femaleButton.setBackgroundResource(R.drawable.touming_ellipse_bottom_selected);
				maleButton.setBackgroundResource(R.drawable.touming_ellipse_bottom_unselected);
				femaleButton.setTextColor(getResources().getColor(R.color.fmd_text_deep_blue));
				maleButton.setTextColor(getResources().getColor(R.color.fmd_text_white));
				sex = "0";
			}
		}			
		ageInput.setText(AppState.deviceSerial);
		heightInput.setText(AppState.deviceMac);
		
		maleButton.setOnClickListener( new SettingMaleClickListener(this));
		femaleButton.setOnClickListener( new SettingFemaleClickListener(this));
		
		Button settingUpBtn = (Button)this.findViewById(R.id.savesetting);
		settingUpBtn.setOnClickListener(new SettingSaveListener( this ));
		TextView settingDownBtn = (TextView)this.findViewById(R.id.closeTextViewID);
		settingDownBtn.setOnClickListener(new OpenScaleListener(this));
	
	}
	
	@Override
	protected void onDestroy() {
		
		super.onDestroy();
		// Closing here pairs with the DatabaseManager.open call in onCreate, since saveToDatabase
		// does not close the database itself.
		ScaleApplication.manager.closeDatabase();
		
	}

	public void onPause()
	{
		super.onPause();
		// Page tracking runs only when AppState.debugEnabled is set.
		if ( AppState.debugEnabled ) {
			MobclickAgent.onPageEnd(
				"UserSetting" );
			MobclickAgent.onPause( this );
		}
	}
	
	public void onResume()
	{
		super.onResume();
		if ( AppState.debugEnabled ) {
			MobclickAgent.onPageStart(
				"UserSetting" );
			MobclickAgent.onResume( this );
		}
	}
}
