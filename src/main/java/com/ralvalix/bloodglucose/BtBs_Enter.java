/*
 * Lets the user enter one blood sugar reading with its date and time, then uploads it. onCreate
 * fills the date, time and value fields from the current clock and a default of 4.5, stores the
 * start date and time in AppState, and reads phone identifiers for the upload. Each field opens
 * showPickerDialog, whose wheel dialog is seeded from the current* fields and confirmed through
 * PickerConfirmListener. uploadData sends the text fields to the server through ApiRequest; it
 * also runs from onResume once markForUpload has set resumeFlag.
 */
package com.ralvalix.bloodglucose;

import com.ralvalix.account.R;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvalix.app.AppState;
import com.ralvalix.jkezt.utils.PhoneInfo;
import com.ralvalix.app2.AppContext;
import com.ralvalix.http.ApiRequest;
import com.ralvalix.wheelView.ScreenSizeHelper;
import com.ralvalix.wheelView.WheelDialog;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.Calendar;

public class BtBs_Enter extends Activity{
	
	/**
	 * Clock values captured in onCreate; currentMonth is zero-based as Calendar returns it, and
	 * the pickers are seeded from these fields.
	 */
	int currentYear;
	int currentMonth;
	int currentDay;
	int currentHour;
	int currentMinute;
	private int currentSecond;
	
	TextView yearView;
	TextView monthView;
	TextView dayView;
	TextView hourView;
	TextView minuteView;
	TextView weightView;
	
	Button yearButton;
	Button monthButton;
	Button dayButton;
	Button hourButton;
	Button minuteButton;
			
	private PhoneInfo userInfo;
		
	int pickerMode=0;

	/**
	 * Cell and SIM details read in onCreate; lac and cid stay 0 when they are not read, and imsi
	 * may fall back to AppState.refreshToken.
	 */
	private int lac = 0;
	private int cid = 0;
	private String imei = null;
	private String imsi = null;
	private int userType = 0;
	int mealTypeIndex, mensType = 2;
	/**
	 * Two-digit text forms of the chosen date and time; uploadData builds createTime from these
	 * strings, not from the int fields.
	 */
	String yearText, monthText, dayText, hourText, minuteText, note;
	private String secondText;
	/**
	 * Reading sent as bds, which is 4.5 until the user picks a value.
	 */
	double bdsValue = 4.5;

	com.ralvalix.jkezt.utils.DateUtils weiboToken = new com.ralvalix.jkezt.utils.DateUtils();
	
	String createTime=null, uploadTime=null;
	
	int valueIndex;
	int resumeFlag = 0;
	View pickerView;
	WheelDialog wheelPicker;
	ApiRequest uploader;
	RecordPager dataLoader;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.btbs_enter);
		AppContext.getInstance();
		AppContext.reset();
		dataLoader = new RecordPager(this);
		userInfo = new PhoneInfo(this);
		imei = userInfo.getImei();
		userType = userInfo.getSimState();
        // IMSI, LAC and CID are read only when getSimState returns a value other than 1.
        if(1!=userType){
        	//取出imsi
    		imsi = userInfo.getImsi();
    		lac = userInfo.getLac();
    		cid = userInfo.getCid();
        }
		// imsi is still null when the read above was skipped or returned nothing, so the upload
		// falls back to AppState.refreshToken.
		if(imsi==null){
			imsi = AppState.refreshToken;
		}
				
		LinearLayout datePicker = (LinearLayout) findViewById(R.id.ll_date_picker);
		LinearLayout modePicker = (LinearLayout) findViewById(R.id.ll_bloodsugar_input);
		yearView = (TextView) findViewById(R.id.bpJnp_EditText_year);
		monthView = (TextView) findViewById(R.id.bpJnp_EditText_month);
		dayView = (TextView) findViewById(R.id.bpJnp_EditText_day);
		hourView = (TextView) findViewById(R.id.bpJnp_EditText_hour);
		minuteView = (TextView) findViewById(R.id.bpJnp_EditText_minute);
		weightView = (TextView) findViewById(R.id.tvEnglish);
		yearButton = (Button) findViewById(R.id.bpJnp_bn_year);
		monthButton = (Button) findViewById(R.id.bpJnp_bn_month);
		dayButton = (Button) findViewById(R.id.bpJnp_bn_day);
		hourButton = (Button) findViewById(R.id.bpJnp_bn_hour);
		minuteButton = (Button) findViewById(R.id.bpJnp_bn_minute);

		// Calendar field numbers 1, 2, 5, 11, 12 and 13 are YEAR, MONTH, DAY_OF_MONTH,
		// HOUR_OF_DAY, MINUTE and SECOND; MONTH counts from 0, hence the +1 below.
		Calendar cal = Calendar.getInstance();
		this.currentYear = cal.get(1);
		this.currentMonth = cal.get(2);
		this.currentDay = cal.get(5);
		this.currentHour = cal.get(11);
		this.currentMinute = cal.get(12);
		this.currentSecond = cal.get(13);
		
		AppState.startYear = currentYear;
		AppState.startMonth = currentMonth + 1;
		AppState.startDay = currentDay;
		AppState.reminderFlag = currentHour;
		AppState.notifyFlag = currentMinute;
		
		// The 00 pattern pads to two digits, so a day of 7 becomes 07, matching the createTime
		// layout.
		DecimalFormat decimalformat = new DecimalFormat("00");
		yearText = new StringBuilder(String.valueOf(currentYear)).toString();
		monthText = decimalformat.format(currentMonth+1);
		dayText = decimalformat.format(currentDay);
		hourText = decimalformat.format(currentHour);
		minuteText = decimalformat.format(currentMinute);
        secondText = decimalformat.format(currentSecond);
		
		yearView.setText(yearText + "年");
		monthView.setText(monthText + "月");
		dayView.setText(dayText + "日");
		hourView.setText(hourText);
		minuteView.setText(minuteText);
		weightView.setText("" + bdsValue);
		
		datePicker.setOnClickListener(new OpenPickerClickListener(this));
		modePicker.setOnClickListener(new EnterModeOneClickListener(this));
		weightView.setOnClickListener(new EnterModeTwoClickListener(this));

		yearButton.setOnClickListener(new ColorTwoClickListener(this));
		monthButton.setOnClickListener(new ColorOneClickListener(this));
		dayButton.setOnClickListener(new ColorThreeClickListener(this));
		hourButton.setOnClickListener(new ColorFourClickListener(this));
		minuteButton.setOnClickListener(new ColorFiveClickListener(this));
		
		TextView closeButton = (TextView) findViewById(R.id.old_close);
		closeButton.setOnClickListener(new CloseEnterClickListener(this));		
		Button submitButton = (Button) findViewById(R.id.btnAddActivity);
		submitButton.setOnClickListener(new UploadOrLoginClickListener(this));
	}
	
	/**
	 * Needs a network connection and AppState.accessToken: with no network a toast appears, and
	 * with no token nothing is sent and no message is shown.
	 */
	final void uploadData(){
		mealTypeIndex = 0;
		 //检测网络链接
		android.content.Context networkChecker = this;
		if(!com.ralvalix.jkezt.utils.NetworkUtils.isNetworkAvailable(networkChecker)){
			Toast.makeText(this, "请连接网络进行操作", Toast.LENGTH_SHORT).show();
		}else{
			if(AppState.accessToken!=null){
				//上传
				uploader = new ApiRequest();
				// The address joins AppState.appsHost and AppState.serverPort directly, with
				// nothing between them.
				uploader.setBaseUrl("http://"+AppState.appsHost+AppState.serverPort+"/jkezapp/uploadbdsdata");
				String[] rspns_key = {"bdsData"};
                uploader.setValues(rspns_key);
        		String[] rsvpns_key_value = {"createTime","id"};
                uploader.setKeys(rsvpns_key_value);
                uploader.setToken("success");
                uploader.clearParams();
				/*
				 * 请求参数
				 */
				uploader.addParam("userid", AppState.accessToken);
				uploader.addParam("imei", imei);
				uploader.addParam("imsi", imsi);
				uploader.addParam("bds", new StringBuilder(String.valueOf(bdsValue)).toString());
				// createTime has the layout yyyy-MM-dd HH:mm:ss.000; the seconds come from the
				// onCreate clock and the milliseconds are the literal .000.
				createTime = yearText+"-"+monthText+"-"+dayText+" "+hourText+":"+minuteText+":"+secondText+".000";
				uploader.addParam("createtime", createTime);
				uploader.addParam("vs", AppState.errorCode);
				uploader.addParam("mensType", new StringBuilder(String.valueOf(mensType)).toString());
				uploader.addParam("lac", new StringBuilder(String.valueOf(lac)).toString());
				uploader.addParam("cid", new StringBuilder(String.valueOf(cid)).toString());
				//发送请求
				uploader.execute();
				//处理返回结果
				uploader.handler = new EnterUploadResultHandler(this);
			}
		}
	}

	// Shows the bottom wheel dialog: 0 = date, 1 = time, 2 = blood sugar value
	final void showPickerDialog(int mode){
		pickerMode = mode;
		LayoutInflater inflater = LayoutInflater.from(this);
		// A mode other than 0, 1 or 2 inflates nothing and leaves the previous pickerView in
		// place.
		if(pickerMode == 0){
			pickerView = inflater.inflate(R.layout.old_wheel_date, null);
		}else if(pickerMode == 1){
			pickerView = inflater.inflate(R.layout.old_wheel_time, null);
		}else if(pickerMode == 2){
			pickerView = inflater.inflate(R.layout.old_wheel_number, null);
		}
		wheelPicker = new WheelDialog(pickerView);
		ScreenSizeHelper screenInfo = new ScreenSizeHelper(this);
		wheelPicker.screenHeight = screenInfo.getScreenHeight();
		if(pickerMode == 0){
			// The month is passed zero-based, as it is stored.
			wheelPicker.initDatePicker(currentYear, currentMonth, currentDay);
		}else if(pickerMode == 1){
			wheelPicker.initTimePicker(currentHour, currentMinute);
		}else if(pickerMode == 2){
			// The value is split into three digits of its tenths: 4.5 gives 45, so 0, 4 and 5;
			// 12.3 gives 123, so 1, 2 and 3.
			int hundreds = (int)(bdsValue * 10.0) / 100;
			int tens = (int)(bdsValue * 10.0 - hundreds * 100) / 10;
			int ones = (int)(bdsValue * 10.0) % 10;
			wheelPicker.initValuePicker(hundreds, tens, ones);
		}
		Dialog dialog = new Dialog(this, R.style.OldPickerDialog);
		dialog.setContentView(pickerView);
		Window window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// The window width is set after show to the display width in pixels, so the dialog spans
		// the screen.
		WindowManager.LayoutParams attributes = window.getAttributes();
		attributes.width = metrics.widthPixels;
		window.setAttributes(attributes);
		Button cancelButton = (Button) pickerView.findViewById(R.id.btnCancel);
		cancelButton.setOnClickListener(new DialogDismissListener(this, dialog));
		Button confirmButton = (Button) pickerView.findViewById(R.id.btnEnter);
		confirmButton.setOnClickListener(new PickerConfirmListener(this, dialog));
	}

	// Makes the next onResume upload the entered data
	final void markForUpload(int type){
		resumeFlag = 1;
	}
	
	@Override
	public void onPause(){
		super.onPause();
		if(AppState.debugEnabled){
            MobclickAgent.onPageEnd("BtBs_Enter");
            MobclickAgent.onPause(this);
		}
	}
	
	@Override
	public void onResume(){
		super.onResume();
		// resumeFlag is cleared before uploading, so later resumes don't send the same reading
		// again.
		if(resumeFlag != 0){
			resumeFlag = 0;
			uploadData();
		}
		if(AppState.debugEnabled){
            MobclickAgent.onPageStart("BtBs_Enter");
            MobclickAgent.onResume(this);
		}
	}
}
