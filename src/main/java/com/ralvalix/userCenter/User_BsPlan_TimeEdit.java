/*
 * Shows and edits eight daily reminder times: wake, bedtime, and before and after each of the
 * three meals. onCreate fills the labels from AppState, asks the server for this user's saved
 * reminder times, and gives each table row its own click listener built with this activity. The
 * static helpers take the activity as an argument and read or write its fields: showTimePicker
 * opens a bottom wheel dialog, saveToServer posts all eight times, saveToDatabase writes them into
 * local row 1 of btremind, and saveToAppState copies them into global state. A separate
 * TimePickerDialog is built through onCreateDialog for alarm setting.
 */
package com.ralvalix.userCenter;

import com.ralvalix.account.R;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.ralvalix.app.AppState;
import com.ralvalix.app.ToastUtil;
import com.ralvalix.app2.AppContext;

import java.util.Calendar;

public class User_BsPlan_TimeEdit extends Activity {
	 /**
	  * Built fresh on every saveToServer call, while findRequest is built once in onCreate.
	  */
	 com.ralvalix.http.ApiRequest saveRequest;
	 com.ralvalix.http.ApiRequest findRequest;
	/**
	 * Replaced by a new WheelDialog on each showTimePicker call.
	 */
	com.ralvalix.wheelView.WheelDialog wheelPicker;
	
	ProgressBar progressBar;
	
	TextView sleepAfterLabel;
	TextView sleepBeforeLabel;
	TextView breakfastBeforeLabel;
	TextView breakfastAfterLabel;
	TextView lunchBeforeLabel;
	TextView lunchAfterLabel;
	TextView dinnerBeforeLabel;
	TextView dinnerAfterLabel;
	
	private TableRow sleepAfterRow;
	private TableRow sleepBeforeRow;
	private TableRow breakfastBeforeRow;
	private TableRow breakfastAfterRow;
	private TableRow lunchBeforeRow;
	private TableRow lunchAfterRow;
	private TableRow dinnerBeforeRow;
	private TableRow dinnerAfterRow;
	
	/**
	 * Local reminder row, loaded or created in saveToDatabase; fillReminder needs it to be
	 * non-null.
	 */
	com.ralvalix.db.UserInfo reminder;
	com.ralvalix.db.UserInfoRepository reminderDao;
	
	/**
	 * While null, saveToServer sends no reminderTime.id; saveToAppState copies it to
	 * AppState.savedReminderId.
	 */
	String reminderId = null;
	/**
	 * The eight times start from the AppState values, so a time the user never changes is saved
	 * with the value already held globally.
	 */
	String sleepAfterTime = AppState.wakeTime;
	String sleepBeforeTime = AppState.sleepTime;
	String breakfastBeforeTime = AppState.breakfastTime;
	String breakfastAfterTime = AppState.morningTime;
	String lunchBeforeTime = AppState.lunchTime;
	String lunchAfterTime = AppState.noonTime;
	String dinnerBeforeTime = AppState.dinnerTime;
	String dinnerAfterTime = AppState.dinnerEndTime;
	String unusedText;
	/**
	 * Packed as hour * 100 + minute, which showTimePicker splits with / 100 and % 100.
	 */
	int timeValue;
	/**
	 * Set by showTimePicker to record which time field the open picker is for.
	 */
	int pickerTarget = 0;
	
	com.common.util.text.parse.DateParser helper = new com.common.util.text.parse.DateParser();
	
	/**
	 * Location area code and cell id, 0 until onCreate reads them from PhoneInfo; both requests
	 * send them as strings.
	 */
	int locationAreaCode = 0;
	int cellId = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_bsplan_timeedit);
		
		AppContext.getInstance().reset();
		
		progressBar = (ProgressBar)findViewById(R.id.progressbar);
		
		sleepAfterLabel = (TextView)findViewById(R.id.sleepAfterLabel);
		sleepBeforeLabel = (TextView)findViewById(R.id.sleepBeforeLabel);
		breakfastBeforeLabel = (TextView)findViewById(R.id.breakfastBeforeLabel);
		breakfastAfterLabel = (TextView)findViewById(R.id.breakfastAfterLabel);
		lunchBeforeLabel = (TextView)findViewById(R.id.lunchBeforeLabel);
		lunchAfterLabel = (TextView)findViewById(R.id.lunchAfterLabel);
		dinnerBeforeLabel = (TextView)findViewById(R.id.dinnerBeforeLabel);
		dinnerAfterLabel = (TextView)findViewById(R.id.dinnerAfterLabel);
		
		sleepAfterRow = (TableRow)findViewById(R.id.sleepAfterRow);
		sleepBeforeRow = (TableRow)findViewById(R.id.sleepBeforeRow);
		breakfastBeforeRow = (TableRow)findViewById(R.id.breakfastBeforeRow);
		breakfastAfterRow = (TableRow)findViewById(R.id.breakfastAfterRow);
		lunchBeforeRow = (TableRow)findViewById(R.id.lunchBeforeRow);
		lunchAfterRow = (TableRow)findViewById(R.id.lunchAfterRow);
		dinnerBeforeRow = (TableRow)findViewById(R.id.dinnerBeforeRow);
		dinnerAfterRow = (TableRow)findViewById(R.id.dinnerAfterRow);
		
		
		
		com.ralvalix.jkezt.utils.PhoneInfo phoneInfo = new com.ralvalix.jkezt.utils.PhoneInfo(this);
		locationAreaCode = phoneInfo.getLac();
		cellId = phoneInfo.getCid();
		
		// Shows the AppState times at once, before any server answer arrives.
		setLabels();
		
		findRequest = new com.ralvalix.http.ApiRequest();
	    findRequest.setBaseUrl("http://" + AppState.appsHost + AppState.serverPort + "/jkezapp/findReminderTime");
		// One value name and ten key names are passed to ApiRequest; besides id and userId, the
		// keys are the eight reminderTime fields that saveToServer posts.
		String[] v = new String[1];
		v[0] = "monitorTime";
		findRequest.setValues(v);
		String[] k = new String[10];
		k[0] = "id";
		k[1] = "userId";
		k[2] = "breakfastB";
		k[3] = "breakfastA";
		k[4] = "lunchB";
		k[5] = "lunchA";
		k[6] = "dinnerB";
		k[7] = "dinnerA";
		k[8] = "sleepB";
		k[9] = "sleepA";
		findRequest.setKeys(k);
		findRequest.setToken("success");
		// The user is identified to the server by AppState.accessToken.
		findRequest.addParam("reminderTime.userId", AppState.accessToken);
		findRequest.addParam("lac", locationAreaCode+"");
	    findRequest.addParam("cid", cellId+"");
		findRequest.execute();
		findRequest.handler = new LoadPlanHandler(this);
		
		// Each of the eight rows gets a listener of its own class, each constructed with this
		// activity.
		sleepAfterRow.setOnClickListener(new TimeFieldClickListener(this));
		sleepBeforeRow.setOnClickListener(new BedtimeClickListener(this));
		breakfastBeforeRow.setOnClickListener(new MorningTimeClickListener(this));
		breakfastAfterRow.setOnClickListener(new ForenoonTimeClickListener(this));
		lunchBeforeRow.setOnClickListener(new NoonTimeClickListener(this));
		lunchAfterRow.setOnClickListener(new LunchTimeClickListener(this));
		dinnerBeforeRow.setOnClickListener(new DinnerTimeClickListener(this));
		dinnerAfterRow.setOnClickListener(new EveningTimeClickListener(this));
		
		TextView backLabel = (TextView)findViewById(R.id.headLayoutReturnText);
		backLabel.setOnClickListener(new TimeEditCloseClickListener(this));
		Button clock=(Button)this.findViewById(R.id.user_bsplan_timeedit_alarm);
		clock.setOnClickListener(new AlarmSetClickListener(this));
		
		// Stored in the alarmManager field declared further down, next to the alarm dialog code.
		alarmManager =(AlarmManager)this.getSystemService(ALARM_SERVICE);
	}
	
	/**
	 * Maps the times onto generic UserInfo setters: userName holds reminderId, gender wake,
	 * birthday bedtime, height and phone breakfast before and after, email and address lunch
	 * before and after, nickname and remark dinner before and after. saveToDatabase reads them
	 * back through the matching getters, so both places must keep this order. The row id is always
	 * 1.
	 */
	final void fillReminder() {
		reminder.setRowId(1);
		reminder.setUserName(reminderId);
		reminder.setGender(sleepAfterTime);
		reminder.setBirthday(sleepBeforeTime);
		reminder.setHeight(breakfastBeforeTime);
		reminder.setPhone(breakfastAfterTime);
		reminder.setEmail(lunchBeforeTime);
		reminder.setAddress(lunchAfterTime);
		reminder.setNickname(dinnerBeforeTime);
		reminder.setRemark(dinnerAfterTime);
	}
	
	/**
	 * Reads AppState rather than this activity's fields, so labels show edited times only once
	 * AppState holds them.
	 */
	final void setLabels() {
		sleepAfterLabel.setText(AppState.wakeTime);
		sleepBeforeLabel.setText(AppState.sleepTime);
		breakfastBeforeLabel.setText(AppState.breakfastTime);
		breakfastAfterLabel.setText(AppState.morningTime);
		lunchBeforeLabel.setText(AppState.lunchTime);
		lunchAfterLabel.setText(AppState.noonTime);
		dinnerBeforeLabel.setText(AppState.dinnerTime);
		dinnerAfterLabel.setText(AppState.dinnerEndTime);
	}
	
	// 弹出底部的时间滚轮对话框
	static void showTimePicker(User_BsPlan_TimeEdit activity, int target) {
		// Stored before the dialog opens so the confirm listener can tell which field is being
		// edited.
		activity.pickerTarget = target;
		View view = LayoutInflater.from(activity).inflate(R.layout.old_wheel_time, null);
		activity.wheelPicker = new com.ralvalix.wheelView.WheelDialog(view);
		com.ralvalix.wheelView.ScreenSizeHelper screenInfo = new com.ralvalix.wheelView.ScreenSizeHelper(activity);
		activity.wheelPicker.screenHeight = screenInfo.getScreenHeight();
		// For example, a timeValue of 1845 gives hour 18 and minute 45.
		int hour = activity.timeValue / 100;
		int minute = activity.timeValue % 100;
		ToastUtil.log();
		ToastUtil.log();
		activity.wheelPicker.setTime(hour, minute);
		Dialog dialog = new Dialog(activity, R.style.OldPickerDialog);
		dialog.setContentView(view);
		Window window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		// Touching outside does not close the dialog; only the two buttons wired below act on it.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		// The width is set after show(), widening the dialog to the full display width.
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		WindowManager.LayoutParams attributes = window.getAttributes();
		attributes.width = metrics.widthPixels;
		window.setAttributes(attributes);
		((Button)view.findViewById(R.id.btnEnter)).setOnClickListener(new TimePickedConfirmListener(activity, dialog));
		((Button)view.findViewById(R.id.btnCancel)).setOnClickListener(new DismissClickListener(activity, dialog));
	}
	
	// 上传提醒时间到服务端
	static void saveToServer(User_BsPlan_TimeEdit activity) {
		// With no network, only a toast ("please connect to network") appears; nothing is sent and
		// the progress bar is not shown.
		if(!com.ralvalix.jkezt.utils.NetworkUtils.isNetworkAvailable(activity)) {
			Toast.makeText(activity, "请连接网络进行操作", Toast.LENGTH_SHORT).show();
		}else {
			activity.progressBar.setVisibility(View.VISIBLE);
			activity.saveRequest = new com.ralvalix.http.ApiRequest();
			activity.saveRequest.setBaseUrl("http://" + AppState.appsHost + AppState.serverPort + "/jkezapp/saveReminderTime");
			String[] v = new String[1];
			v[0] = "data";
			activity.saveRequest.setValues(v);
			String[] k = new String[1];
			k[0] = "id";
			activity.saveRequest.setKeys(k);
			activity.saveRequest.setToken("success");
			activity.saveRequest.clearParams();
			activity.saveRequest.addParam("reminderTime.userId", AppState.accessToken);
			activity.saveRequest.addParam("reminderTime.breakfastB", activity.breakfastBeforeTime);
			activity.saveRequest.addParam("reminderTime.breakfastA", activity.breakfastAfterTime);
			activity.saveRequest.addParam("reminderTime.lunchB", activity.lunchBeforeTime);
			activity.saveRequest.addParam("reminderTime.lunchA", activity.lunchAfterTime);
			activity.saveRequest.addParam("reminderTime.dinnerB", activity.dinnerBeforeTime);
			activity.saveRequest.addParam("reminderTime.dinnerA", activity.dinnerAfterTime);
			activity.saveRequest.addParam("reminderTime.sleepB", activity.sleepBeforeTime);
			activity.saveRequest.addParam("reminderTime.sleepA", activity.sleepAfterTime);
			// When reminderId is non-null, the id sent is taken from AppState.savedReminderId, not
			// from reminderId itself.
			if(activity.reminderId != null) {
				activity.saveRequest.addParam("reminderTime.id", AppState.savedReminderId);
			}
			activity.saveRequest.addParam("lac", activity.locationAreaCode+"");
			activity.saveRequest.addParam("cid", activity.cellId+"");
			activity.saveRequest.execute();
			activity.saveRequest.handler = new TimeEditHandler(activity);
		}
	}
	
	// 保存提醒时间到本地数据库
	static void saveToDatabase(User_BsPlan_TimeEdit activity) {
		// Always looks up row 1, the only row fillReminder writes.
		activity.reminderDao = new com.ralvalix.db.UserInfoRepository();
		activity.reminder = activity.reminderDao.findById(1);
		// An existing row is updated with ten bound values, nine columns plus _id in the where
		// clause; otherwise a row is inserted without _id, so the database assigns it.
		if(activity.reminder != null) {
			activity.fillReminder();
			com.ralvalix.db.UserInfo r = activity.reminder;
			com.ralvalix.db.ScaleApplication.dbHelper.getWritableDatabase()
					.execSQL("update btremind set id=?,morning=?,gotobed=?,breakfast_b=?,breakfast_a=?,lunch_b=?,lunch_a=?,dinner_b=?,dinner_a=?  where _id=?",
					new Object[]{r.getUserName(), r.getGender(), r.getBirthday(), r.getHeight(), r.getPhone(), r.getEmail(), r.getAddress(), r.getNickname(), r.getRemark(), r.getRowId()});
		}else {
			activity.reminder = new com.ralvalix.db.UserInfo();
			activity.fillReminder();
			com.ralvalix.db.UserInfo r = activity.reminder;
			com.ralvalix.db.ScaleApplication.dbHelper.getWritableDatabase()
					.execSQL("insert into btremind (id,morning,gotobed,breakfast_b,breakfast_a,lunch_b,lunch_a,dinner_b,dinner_a) values(?,?,?,?,?,?,?,?,?)",
					new Object[]{r.getUserName(), r.getGender(), r.getBirthday(), r.getHeight(), r.getPhone(), r.getEmail(), r.getAddress(), r.getNickname(), r.getRemark()});
		}
	}
	
	// 保存提醒时间到全局状态
	static void saveToAppState(User_BsPlan_TimeEdit activity) {
		// reminderId is copied even when null; each time goes through its AppState setter.
		AppState.savedReminderId = activity.reminderId;
		AppState.setWakeTime(activity.sleepAfterTime);
		AppState.setSleepTime(activity.sleepBeforeTime);
		AppState.setBreakfastTime(activity.breakfastBeforeTime);
		AppState.setMorningTime(activity.breakfastAfterTime);
		AppState.setLunchTime(activity.lunchBeforeTime);
		AppState.setNoonTime(activity.lunchAfterTime);
		AppState.setDinnerTime(activity.dinnerBeforeTime);
		AppState.setDinnerEndTime(activity.dinnerAfterTime);
	}
	/**
	 * 闹钟设置
	 */
	 AlarmManager alarmManager=null;
	 /**
	  * Captured once when the activity is created, so the alarm dialog opens at that moment's hour
	  * and minute, not at the time it is shown.
	  */
	 private   Calendar calendar = Calendar.getInstance(); 
		@Override  
	    protected Dialog onCreateDialog(int id) {  
	        Dialog dialog = null;  
	        switch (id) {  
	        case 5: 
	   
	            dialog = new TimePickerDialog(this,  new AlarmTimeSetListener(this,id),  
	               calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false);  
	            break;  
	        default:  
	            break;  
	        }  
	        return dialog;  
	    } 
	 
	@Override
	public void onPause() {
		super.onPause();
		// Analytics page and session tracking runs only when AppState.debugEnabled is set, under
		// the page name "Activity".
		if(AppState.debugEnabled){
			MobclickAgent.onPageEnd("Activity");
			MobclickAgent.onPause(this);
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		if(AppState.debugEnabled){
			MobclickAgent.onPageStart("Activity");
			MobclickAgent.onResume(this);
		}
	}
}
