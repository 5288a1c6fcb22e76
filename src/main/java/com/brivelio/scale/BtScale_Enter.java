/*
 * Lets the user enter a weight with its date and time and upload it. onCreate reads the phone
 * identifiers and fills the fields with the current time and a default weight of 60.0. It also
 * sets click listeners that open showPickerDialog in mode 0, 1 or 2, close the screen, or start an
 * upload. The fields are package-private and shared with those listener classes, which each
 * receive this activity. markForUpload defers uploadData to the next onResume, which runs it once.
 */
package com.brivelio.scale;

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

import java.text.DecimalFormat;
import java.util.Calendar;

/**
 * 手动录入体重：日期、时间与体重用滚轮选择，上传云端后存入本地（bthumanscale）。
 * 按 BtBs_Enter 写成，成员只取 BtScale* 助手所用的。
 */
public class BtScale_Enter extends Activity{

	/**
	 * These are picker start values read from the clock; currentMonth stays zero-based as Calendar
	 * gives it, so the display and AppState add 1 to it.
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

	int pickerMode=0;

	/**
	 * These values are sent with every upload. When onCreate skips the SIM branch, lac and cid
	 * stay 0.
	 */
	private int lac = 0;
	private int cid = 0;
	private String imei = null;
	private String imsi = null;
	/**
	 * These text parts are two digits each, except the four-digit year, and uploadData joins them
	 * into createTime.
	 */
	String year, month, day, hour, minute, second;
	/**
	 * This is the starting weight. It is shown as "60.0" and uploaded multiplied by 100.
	 */
	double weight = 60.0;

	com.ralvalix.jkezt.utils.DateUtils weiboComponent = new com.ralvalix.jkezt.utils.DateUtils();

	String createTime=null, pendingTime=null, unusedKey;
	int pageIndex, uploadStatus;
	/**
	 * markForUpload sets this to 1 and onResume clears it, so each mark leads to at most one
	 * upload.
	 */
	int resumeFlag = 0;
	View pickerView;
	WheelDialog wheelPicker;
	ApiRequest uploader;
	HistoryLoader scaleHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.btscale_enter);
		AppContext.getInstance();
		AppContext.reset();
		scaleHelper = new HistoryLoader(this);
		PhoneInfo userInfo = new PhoneInfo(this);
		imei = userInfo.getImei();
		// The IMSI, lac and cid are read only when getSimState() is not 1.
		if(1!=userInfo.getSimState()){
			imsi = userInfo.getImsi();
			lac = userInfo.getLac();
			cid = userInfo.getCid();
		}
		// When there is no IMSI, AppState.refreshToken is sent in the imsi parameter.
		if(imsi==null){
			imsi = AppState.refreshToken;
		}

		yearView = (TextView) findViewById(R.id.bpJnp_EditText_year);
		monthView = (TextView) findViewById(R.id.bpJnp_EditText_month);
		dayView = (TextView) findViewById(R.id.bpJnp_EditText_day);
		hourView = (TextView) findViewById(R.id.bpJnp_EditText_hour);
		minuteView = (TextView) findViewById(R.id.bpJnp_EditText_minute);
		weightView = (TextView) findViewById(R.id.tvEnglish);

		Calendar cal = Calendar.getInstance();
		// Calendar fields 1, 2, 5, 11, 12 and 13 are YEAR, MONTH (zero-based), DAY_OF_MONTH,
		// HOUR_OF_DAY, MINUTE and SECOND.
		currentYear = cal.get(1);
		currentMonth = cal.get(2);
		currentDay = cal.get(5);
		currentHour = cal.get(11);
		currentMinute = cal.get(12);
		currentSecond = cal.get(13);
		AppState.startYear = currentYear;
		AppState.startMonth = currentMonth + 1;
		AppState.startDay = currentDay;
		AppState.reminderFlag = currentHour;
		AppState.notifyFlag = currentMinute;

		// The pattern "00" pads to two digits, so month 3 becomes "03" and minute 7 becomes "07".
		DecimalFormat decimalformat = new DecimalFormat("00");
		year = String.valueOf(currentYear);
		month = decimalformat.format(currentMonth+1);
		day = decimalformat.format(currentDay);
		hour = decimalformat.format(currentHour);
		minute = decimalformat.format(currentMinute);
		// The seconds are not shown on screen, but they end up in createTime.
		second = decimalformat.format(currentSecond);
		yearView.setText(year + "年");
		monthView.setText(month + "月");
		dayView.setText(day + "日");
		hourView.setText(hour);
		minuteView.setText(minute);
		weightView.setText("" + weight);

		((LinearLayout) findViewById(R.id.ll_date_picker)).setOnClickListener(new BtScaleModeZeroClick(this));
		hourView.setOnClickListener(new BtScaleModeOneClick(this));
		weightView.setOnClickListener(new BtScaleModeTwoClick(this));
		findViewById(R.id.old_close).setOnClickListener(new BtScaleFinishClick(this));
		findViewById(R.id.btnAddActivity).setOnClickListener(new BtScaleLoginClick(this));
	}

	final void uploadData(){
		// With no network only a toast appears. With a network but a null accessToken, nothing
		// happens.
		if(!com.ralvalix.jkezt.utils.NetworkUtils.isNetworkAvailable(this)){
			Toast.makeText(this, "请连接网络进行操作", Toast.LENGTH_SHORT).show();
		}else if(AppState.accessToken!=null){
			uploader = new ApiRequest();
			// AppState.serverHost and AppState.serverPort are joined here with nothing between
			// them.
			uploader.setBaseUrl("http://" + AppState.serverHost + AppState.serverPort + "/healthinterface/uploadEsData");
			uploader.setValues(new String[]{"esData"});
			uploader.setKeys(new String[]{"createTime", "id"});
			uploader.setToken("success");
			uploader.clearParams();
			uploader.addParam("id", AppState.accessToken);
			uploader.addParam("imei", imei);
			uploader.addParam("imsi", imsi);
			uploader.addParam("type", "1");
			// The weight is sent as a whole number of hundredths: 60.0 gives "6000" and 72.5 gives
			// "7250".
			uploader.addParam("weight", String.valueOf(Math.round(weight * 100.0)));
			// createTime has the form yyyy-MM-dd HH:mm:ss with a fixed ".000". It is built from
			// the text fields, not from the current* ints.
			createTime = year+"-"+month+"-"+day+" "+hour+":"+minute+":"+second+".000";
			uploader.addParam("createTime", createTime);
			uploader.addParam("height", AppState.deviceSerial);
			uploader.addParam("lac", String.valueOf(lac));
			uploader.addParam("cid", String.valueOf(cid));
			uploader.execute();
			uploader.handler = new UploadResultHandler(this);
		}
	}

	// 底部滚轮对话框：0 日期，1 时间，2 体重
	final void showPickerDialog(int mode){
		pickerMode = mode;
		LayoutInflater inflater = LayoutInflater.from(this);
		if(pickerMode == 0){
			pickerView = inflater.inflate(R.layout.old_wheel_date, null);
		}else if(pickerMode == 1){
			pickerView = inflater.inflate(R.layout.old_wheel_time, null);
		}else{
			pickerView = inflater.inflate(R.layout.scale_wheel_weight, null);
		}
		wheelPicker = new WheelDialog(pickerView);
		wheelPicker.screenHeight = new ScreenSizeHelper(this).getScreenHeight();
		if(pickerMode == 0){
			wheelPicker.initDatePicker(currentYear, currentMonth, currentDay);
		}else if(pickerMode == 1){
			wheelPicker.initTimePicker(currentHour, currentMinute);
		}else{
			// The weight is split into four digits of tenths. For example, 72.3 rounds to 723 and
			// gives hundreds 0, tens 7, units 2 and tenths 3.
			int tenths = (int) Math.round(weight * 10.0);
			wheelPicker.initWeightPicker(tenths / 1000, tenths / 100 % 10, tenths / 10 % 10, tenths % 10);
		}
		Dialog dialog = new Dialog(this, R.style.OldPickerDialog);
		dialog.setContentView(pickerView);
		Window window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		// A touch outside the dialog does not dismiss it.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		// Once the dialog is showing, its window is widened to the full display width in pixels.
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		WindowManager.LayoutParams attributes = window.getAttributes();
		attributes.width = metrics.widthPixels;
		window.setAttributes(attributes);
		((Button) pickerView.findViewById(R.id.btnCancel)).setOnClickListener(new DialogDismissClick(this, dialog));
		((Button) pickerView.findViewById(R.id.btnEnter)).setOnClickListener(new PickerConfirmListener(this, dialog));
	}

	// 登录回来后（onResume）再上传
	final void markForUpload(int type){
		// Only the flag is set here; the upload waits for onResume.
		resumeFlag = 1;
	}

	@Override
	public void onResume(){
		super.onResume();
		// The flag is cleared before the upload, so a later resume uploads again only after a new
		// mark.
		if(resumeFlag != 0){
			resumeFlag = 0;
			uploadData();
		}
	}
}
