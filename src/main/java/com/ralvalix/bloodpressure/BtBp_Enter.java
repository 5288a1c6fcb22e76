/*
 * Screen for entering one blood pressure reading by hand. onCreate reads the current time and the
 * phone and SIM identifiers, fills the date, time and value fields, and binds each field to a
 * listener. showPicker opens a bottom dialog whose wheels are preset from the chosen field, and
 * its confirm and cancel listeners are built with this screen. uploadData sends the values and an
 * assembled time string through ApiRequest, with EnterUploadResultHandler set on the request.
 * setPendingUpload sets needsRefresh, which makes the next onResume run uploadData once.
 */
package com.ralvalix.bloodpressure;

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

import java.text.DecimalFormat;
import java.util.Calendar;

import com.umeng.analytics.MobclickAgent;
import com.ralvalix.app.AppState;
import com.ralvalix.jkezt.utils.PhoneInfo;
import com.ralvalix.app2.AppContext;
import com.ralvalix.http.ApiRequest;
import com.ralvalix.wheelView.ScreenSizeHelper;
import com.ralvalix.wheelView.WheelDialog;

public class BtBp_Enter extends Activity {
	// 视图控件
	RecordManager helper;
	TextView yearView, monthView, dayView, hourView, minuteView, systolicView,
			diastolicView, pulseView;
	/**
	 * month holds Calendar's zero-based month; 1 is added wherever it is shown or stored in
	 * AppState.
	 */
	int year, month, dayOfMonth, hourOfDay, minuteOfHour;
	private int secondOfMinute;
	com.ralvalix.jkezt.utils.DateUtils weiboClient = new com.ralvalix.jkezt.utils.DateUtils();

	// 动态变量
	WheelDialog wheelView;
	View dialogView;
	/**
	 * Zero-padded text forms are filled in onCreate and joined into uploadTime.
	 */
	String yearText, monthText, day, hour, minute;
	private String second;
	int spare, resultCode;
	ApiRequest uploader;
	/**
	 * lac, cid and the SIM-derived imsi are read only when the SIM state is not 1; otherwise they
	 * keep these defaults.
	 */
	private int lac = 0, cid = 0;
	private String imei = null, imsi = null;
	private int simState = 0;
	/**
	 * The three readings start at 139, 99 and 69, and they are shown and sent as they are until a
	 * picker changes them.
	 */
	int pickerType = 0, systolicValue = 139, diastolicValue = 99, pulseValue = 69;
	String reserved, uploadTime = null, pendingTime = null;
	/**
	 * A nonzero value tells onResume to upload once.
	 */
	int needsRefresh = 0;

	// 定义上传数据
	final void uploadData() {
		// 初始化结果代码
		resultCode = 0;

		// 检查网络连接
		android.content.Context networkState = this;
		// Without a network the method shows a toast and returns, so nothing is sent.
		boolean connectionReady = com.ralvalix.jkezt.utils.NetworkUtils.isNetworkAvailable(networkState);
		if (!connectionReady) {
			Toast.makeText(this, "请连接网络进行操作", Toast.LENGTH_SHORT).show();
			return;
		}

		// 检查登录状态
		if (AppState.accessToken == null) {
			// When there is no access token, the method returns without any message.
			return;
		}

		// 处理数据
		uploader = new ApiRequest();
		// The host and port are joined with no separator between them, followed by the upload
		// path.
		uploader.setBaseUrl("http://" + AppState.appsHost
				+ AppState.serverPort + "/jkezapp/uploadbpdate");
		String[] ca = { "bpData" };
		uploader.setValues(ca);
		String[] ks = { "createTime", "id" };
		uploader.setKeys(ks);
		uploader.setToken("success");
		uploader.clearParams();

		// 设置参数
		uploader.addParam("userid", AppState.accessToken);
		uploader.addParam("imei", imei);
		uploader.addParam("imsi", imsi);
		uploader.addParam("pcp", String.valueOf(systolicValue));
		uploader.addParam("pdp", String.valueOf(diastolicValue));
		uploader.addParam("pm", String.valueOf(pulseValue));
		// The time is sent in the form yyyy-MM-dd HH:mm:ss.000, built from the padded text fields.
		uploadTime = new StringBuilder(String.valueOf(yearText)).append("-")
				.append(monthText).append("-").append(day).append(" ")
				.append(hour).append(":").append(minute).append(":")
				.append(second).append(".000").toString();
		uploader.addParam("createtime", uploadTime);
		uploader.addParam("vs", AppState.errorCode);
		uploader.addParam("lac", String.valueOf(lac));
		uploader.addParam("cid", String.valueOf(cid));

		uploader.execute();
		uploader.handler = new EnterUploadResultHandler(this);
	}

	// 弹出选择对话框：0 日期，1 时间，2 收缩压，3 舒张压，4 脉搏
	static void showPicker(BtBp_Enter enter, int type) {
		enter.pickerType = type;
		LayoutInflater inflater = LayoutInflater.from(enter);
		// Any type outside 0 to 4 inflates nothing and reuses the previous dialogView.
		if (enter.pickerType == 0) {
			enter.dialogView = inflater.inflate(R.layout.old_wheel_date, null);
		} else if (enter.pickerType == 1) {
			enter.dialogView = inflater.inflate(R.layout.old_wheel_time, null);
		} else if (enter.pickerType == 2 || enter.pickerType == 3
				|| enter.pickerType == 4) {
			enter.dialogView = inflater.inflate(R.layout.old_wheel_number, null);
		}
		enter.wheelView = new WheelDialog(enter.dialogView);
		ScreenSizeHelper screenSize = new ScreenSizeHelper(enter);
		enter.wheelView.screenHeight = screenSize.getScreenHeight();
		if (enter.pickerType == 0) {
			enter.wheelView.initDatePicker(enter.year, enter.month,
					enter.dayOfMonth);
		} else if (enter.pickerType == 1) {
			enter.wheelView.initTimePicker(enter.hourOfDay, enter.minuteOfHour);
		} else if (enter.pickerType == 2) {
			// 拆分为百位、十位、个位
			int hundreds = enter.systolicValue / 100;
			// For 139, hundreds is 1, tens is (139 − 100) / 10 = 3, and units is 9.
			int tens = (enter.systolicValue - hundreds * 100) / 10;
			int units = enter.systolicValue % 10;
			enter.wheelView.initNumberPicker(hundreds, tens, units);
		} else if (enter.pickerType == 3) {
			int hundreds = enter.diastolicValue / 100;
			int tens = (enter.diastolicValue - hundreds * 100) / 10;
			int units = enter.diastolicValue % 10;
			enter.wheelView.initNumberPicker(hundreds, tens, units);
		} else if (enter.pickerType == 4) {
			int hundreds = enter.pulseValue / 100;
			int tens = (enter.pulseValue - hundreds * 100) / 10;
			int units = enter.pulseValue % 10;
			enter.wheelView.initNumberPicker(hundreds, tens, units);
		}
		Dialog dialog = new Dialog(enter, R.style.OldPickerDialog);
		dialog.setContentView(enter.dialogView);
		Window window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		// Only the cancel and enter buttons close the dialog; taps outside it do not.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();

		// 对话框宽度铺满屏幕
		DisplayMetrics metrics = new DisplayMetrics();
		enter.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		WindowManager.LayoutParams attributes = window.getAttributes();
		// The dialog is widened to the full display width in pixels after it is shown; its height
		// is left unchanged.
		attributes.width = metrics.widthPixels;
		window.setAttributes(attributes);
		((Button) enter.dialogView.findViewById(R.id.btnCancel))
				.setOnClickListener(new DismissDialogListener(enter, dialog));
		((Button) enter.dialogView.findViewById(R.id.btnEnter))
				.setOnClickListener(new DateTimePickConfirmListener(enter, dialog));
	}

	static void setPendingUpload(BtBp_Enter enter, int value) {
		// The value argument is not read, so this always sets the flag to 1.
		enter.needsRefresh = 1;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 应用程序承载层
		setContentView(R.layout.enter_bp_2);

		AppContext.prepare();
		AppContext.configure();
		helper = new RecordManager(this);
		PhoneInfo phoneInfo = new PhoneInfo(this);
		imei = phoneInfo.getImei();
		// 初始化SIM信息
		simState = phoneInfo.getSimState();
		// SIM details are read only when the state is not 1.
		if (1 != simState) {
			imsi = phoneInfo.getImsi();
			lac = phoneInfo.getLac();
			cid = phoneInfo.getCid();
		}
		// If no IMSI was obtained, AppState.refreshToken is sent in its place.
		if (null == imsi) {
			imsi = AppState.refreshToken;
		}

		// 绑定控件
		LinearLayout layout0 = (LinearLayout) findViewById(R.id.item_date);
		LinearLayout layout2 = (LinearLayout) findViewById(R.id.item_time);
		yearView = (TextView) findViewById(R.id.txtYear);
		monthView = (TextView) findViewById(R.id.txtMonth);
		dayView = (TextView) findViewById(R.id.txtDay);
		hourView = (TextView) findViewById(R.id.txtHour);
		minuteView = (TextView) findViewById(R.id.txtMinute);
		systolicView = (TextView) findViewById(R.id.txtSystolic);
		diastolicView = (TextView) findViewById(R.id.txtDiastolicPressure);
		pulseView = (TextView) findViewById(R.id.txtPulse);

		// 读取时间
		Calendar cal = Calendar.getInstance();
		year = cal.get(Calendar.YEAR);
		month = cal.get(Calendar.MONTH);
		dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
		hourOfDay = cal.get(Calendar.HOUR_OF_DAY);
		minuteOfHour = cal.get(Calendar.MINUTE);
		secondOfMinute = cal.get(Calendar.SECOND);

		// 记录输入数据的时间
		AppState.startYear = year;
		AppState.startMonth = month + 1;
		AppState.startDay = dayOfMonth;
		// The hour and minute are kept in AppState.reminderFlag and AppState.notifyFlag.
		AppState.reminderFlag = hourOfDay;
		AppState.notifyFlag = minuteOfHour;

		// 初始化时间
		DecimalFormat dFormat = new DecimalFormat("00");
		yearText = new StringBuilder(String.valueOf(year)).toString();
		monthText = dFormat.format(month + 1);
		day = dFormat.format(dayOfMonth);
		hour = dFormat.format(hourOfDay);
		minute = dFormat.format(minuteOfHour);
		second = dFormat.format(secondOfMinute);

		// 添加显示
		yearView.setText(new StringBuilder(String.valueOf(yearText)).append(
				"年").toString());
		monthView.setText(new StringBuilder(String.valueOf(monthText)).append(
				"月").toString());
		dayView.setText(new StringBuilder(String.valueOf(day)).append("日")
				.toString());
		hourView.setText(hour);
		minuteView.setText(minute);
		systolicView.setText(String.valueOf(systolicValue));
		diastolicView.setText(String.valueOf(diastolicValue));
		pulseView.setText(String.valueOf(pulseValue));

		// 设定监听器
		layout0.setOnClickListener(new EnterOption0Listener(this));
		layout2.setOnClickListener(new EnterOption1Listener(this));
		systolicView.setOnClickListener(new EnterOption2Listener(this));
		diastolicView.setOnClickListener(new EnterOption3Listener(this));
		pulseView.setOnClickListener(new EnterOption4Listener(this));

		TextView imgClose = (TextView) findViewById(R.id.imgClose);
		imgClose.setOnClickListener(new CloseEnterListener(this));

		Button btnEnter = (Button) findViewById(R.id.btnEnter);
		// The enter button is wired to LoginRedirectListener, built with this screen.
		btnEnter.setOnClickListener(new LoginRedirectListener(this));
	}

	public void onPause() {
		super.onPause();

		if (AppState.debugEnabled) {
			MobclickAgent.onPageEnd("BtBp_Enter");
			MobclickAgent.onPause(this);
			return;
		}
	}

	public void onResume() {
		super.onResume();

		if (0 != needsRefresh) {
			// The flag is cleared before uploading, so one setPendingUpload call leads to a single
			// upload.
			needsRefresh = 0;
			uploadData();
		}

		if (AppState.debugEnabled) {
			MobclickAgent.onPageStart("BtBp_Enter");
			MobclickAgent.onResume(this);
			return;
		}
	}
}
