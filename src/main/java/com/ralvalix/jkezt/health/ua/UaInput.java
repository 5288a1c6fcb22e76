/*
 * Collects a manually entered uric acid reading and uploads it. onCreate seeds a UaRecord with the
 * current date, the current time and a default value of 0.18, and shows them as three list rows.
 * It also builds date and time dialogs once; their pickers are read later. checkDateTime rejects a
 * picked day later than the day captured in onCreate, and on that same day a time later than the
 * current hour and minute, and then stores the measurement time. upload reads that stored time,
 * the picked date and the value, and posts them through UaApi while a progress dialog shows.
 */
package com.ralvalix.jkezt.health.ua;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.ralvalix.account.R;
import com.ralvalix.jkezt.health.warning.InputListData;
import com.ralvalix.jkezt.health.warning.InputListData.INPUTFLAG;
import com.ralvalix.jkezt.hwarning.InputRangeDialog;
import com.ralvalix.jkezt.utils.DateUtils;
import com.ralvalix.jkezt.utils.DialogUtils;
import com.ralvalix.jkezt.utils.NetworkUtils;
import com.ralvalix.jkezt.utils.NumberUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class UaInput extends Activity{
	
	/**
	 * Captured once in onCreate; upload appends its SECOND field to the measurement time, so
	 * seconds reflect when the screen opened.
	 */
	Calendar calendar;
	private View dateContentView;
	private View timeContentView;
	private ListView listView;
	
	DatePicker datePicker;
	TimePicker timePicker;
	
	/**
	 * Holds the three list rows built in onCreate: date, time and result.
	 */
	List  dataItems = null;
	DialogUtils loadingHelper;
	UaInputListAdapter listAdapter;
	AlertDialog dateDialog;
	AlertDialog timeDialog;
	/**
	 * Created with this activity when the object is constructed, before onCreate runs, and shared
	 * by the validation, value picker and upload steps.
	 */
	UaRecord uaRecord = new UaRecord(this);
	
	/**
	 * Upper bound for the picked date, taken from calendar in onCreate with the month converted to
	 * 1-based, so a DatePicker month index of 5 compares as 6.
	 */
	int maxYear;
	int maxMonth;
	int maxDay;
	
	static int requestMode;
	/**
	 * Sets requestMode to 1 and starts with request code 1, the code that UaMain.onActivityResult
	 * handles in case 1; context must be an Activity, since it is cast to one.
	 */
	public static void start(Context context, int mode){
		Intent intent=new Intent(context, UaInput.class);
		requestMode = 1;
		((Activity)context).startActivityForResult(intent, 1);
	}
	
	/**
	 * 校验所选日期和时间不晚于当前时间,通过后保存测量时间
	 */
	boolean checkDateTime(String date, String time) {
		// Checks run from coarse to fine (year, then month, then day), so each later branch fires
		// only when the earlier fields equal the bounds. The first branch triggers only when both
		// strings are empty.
		String message;
		if (date.equals("") && time.equals("")) {
			message = "测量日期或测量时间未设置";
		} else if (datePicker.getYear() > maxYear) {
			message = "超过当前年限,请重新设置";
		} else if (datePicker.getYear() == maxYear && datePicker.getMonth() + 1 > maxMonth) {
			message = "超过当前月份,请重新设置";
		} else if (datePicker.getYear() == maxYear && datePicker.getMonth() + 1 == maxMonth
				&& datePicker.getDayOfMonth() > maxDay) {
			message = "超过当前天数,请重新设置";
		} else {
			if (datePicker.getYear() == maxYear && datePicker.getMonth() + 1 == maxMonth
					&& datePicker.getDayOfMonth() == maxDay) {
				// Only on the bound day is the clock compared; with now at 14:30, a picked 14:31
				// is rejected while 14:30 passes, because the minute must be strictly greater to
				// fail.
				int hour = timePicker.getCurrentHour();
				int minute = timePicker.getCurrentMinute();
				int[] now = DateUtils.getCurrentHourMinute();
				if (hour > now[0] || hour == now[0] && minute > now[1]) {
					Toast.makeText(this, "超过当前时间,请重新设置", Toast.LENGTH_SHORT).show();
					return false;
				}
			}
			// Stored as year-month-day with unpadded month and day, followed by the time string as
			// given; upload later appends seconds to this.
			uaRecord.setMeasureTime(datePicker.getYear() + "-" + (datePicker.getMonth() + 1) + "-"
					+ datePicker.getDayOfMonth() + " " + time);
			return true;
		}
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
		return false;
	}
	
	void upload() {
		if (!NetworkUtils.isNetworkAvailable(this)) {
			Toast.makeText(this, "请连接网络", Toast.LENGTH_SHORT).show();
			return;
		}
		UaData data = new UaData();
		data.setValue("" + uaRecord.getValue());
		// Seconds come from the Calendar captured in onCreate, not from the pickers, and
		// milliseconds are fixed at .000.
		data.setMeasureTime(uaRecord.getMeasureTime() + ":" + calendar.get(Calendar.SECOND) + ".000");
		// The weekday comes from the date picked in the dialog.
		Calendar selected = Calendar.getInstance();
		// Calendar months are 0-based like DatePicker months, so getMonth is passed unchanged;
		// DAY_OF_WEEK then gives 1 for Sunday through 7 for Saturday.
		selected.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
		data.setWeekDay(selected.get(Calendar.DAY_OF_WEEK));
		// The progress helper is created on first upload and reused afterwards.
		if (loadingHelper == null) {
			loadingHelper = new DialogUtils();
		}
		loadingHelper.showProgress(this, "正在上传");
		UaApi.uploadData(this, data, new UaInputUploadCallback(this));
	}
	
	void showValuePicker() {
		// The value is parsed and reformatted to two decimals so each character sits at a fixed
		// position; "0.18" becomes '0', '.', '1', '8'.
		char[] digits = NumberUtils.formatTwoDecimals(NumberUtils.parseNumber(uaRecord.getValue())).toCharArray();
		InputRangeDialog pickerDialog = new InputRangeDialog(this);
		pickerDialog.setLowerLimit(0);
		pickerDialog.setUpperLimit(2);
		// A formatted value of six or more characters returns without showing the dialog.
		if (digits.length > 5) {
			return;
		}
		// 形如 "0.18" 时,按位预置整数位和两位小数
		if (digits.length == 4) {
			// Subtracting '0' turns a digit char into its int, so "0.18" presets 0, 1 and 8,
			// skipping the point at index 1. Any other length, such as five characters, shows the
			// dialog without presets.
			pickerDialog.setMaxValue(digits[0] - '0');
			pickerDialog.setMinValue(digits[2] - '0');
			pickerDialog.setMinMinValue(digits[3] - '0');
		}
		pickerDialog.show();
		pickerDialog.setUnitAndTitle("mmol/L", "尿酸录入");
		pickerDialog.setCallback(new UaValuePickListener(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ls_jkez_bp_input);
		// The date and time bounds are captured only here, so a screen left open keeps validating
		// against the moment it was created.
		calendar = Calendar.getInstance();
		maxYear = calendar.get(Calendar.YEAR);
		maxMonth = calendar.get(Calendar.MONTH)+ 1;
		maxDay = calendar.get(Calendar.DAY_OF_MONTH);
		listView = (ListView) this.findViewById(R.id.listview);
		dataItems = new ArrayList();
		// The record starts at the current moment with 0.18, and the three rows below mirror these
		// values.
		uaRecord.setMeasureTime(DateUtils.getCurrentDate());
		uaRecord.setValue("0.18");
		uaRecord.setDate(DateUtils.formatDate(new Date()));
		uaRecord.setTime(DateUtils.formatTime(new Date()));
		dataItems.add(new InputListData("测量日期", uaRecord.getDate(), INPUTFLAG.FLAG_DATE));
		dataItems.add(new InputListData("测量时间", uaRecord.getTime(), INPUTFLAG.FLAG_HOUR));
		dataItems.add(new InputListData("测量结果", uaRecord.getValue()+"", INPUTFLAG.FLAG_UA));
		
		dateContentView=LayoutInflater.from(this).inflate(R.layout.ls_jkez_date_main_layout, null);
		timeContentView=LayoutInflater.from(this).inflate(R.layout.ls_jkez_hour_main_layout, null);
		View dateTitView = LayoutInflater.from(this).inflate(R.layout.ls_jkez_date_title, null);
		View timeTitView = LayoutInflater.from(this).inflate(R.layout.ls_jkez_date_title, null);
		TextView time2 = (TextView) timeTitView.findViewById(R.id.date_or_time_select_title);
		time2.setText("时间选择");
		
		// The pickers sit inside the dialog views but are kept as fields because checkDateTime and
		// upload read them directly.
		datePicker = (DatePicker) dateContentView.findViewById(R.id.datePicker);
		timePicker = (TimePicker) timeContentView.findViewById(R.id.timePicker);
		timePicker.setIs24HourView(true);
		// Both dialogs are built once and reused; each button goes to a listener that receives
		// this activity.
		dateDialog = new AlertDialog.Builder(this).setTitle("日期选择")
				.setView(dateContentView).setCustomTitle(dateTitView).setPositiveButton("确定", new UaDateSureListener(this))
				.setNegativeButton("取消", new UaDateCancelListener(this)).create();
		timeDialog = new AlertDialog.Builder(this).setTitle("时间选择")
				.setView(timeContentView).setCustomTitle(timeTitView).setPositiveButton("确定", new UaTimeSetListener(this))
				.setNegativeButton("取消", new UaTimeCancelListener(this)).create();
		listAdapter = new UaInputListAdapter(this, this);
		listView.setAdapter(listAdapter);
		TextView textView = (TextView) findViewById(R.id.tv_back);
		textView.setText("尿酸录入");
		textView.setOnClickListener(new UaBackClickListener(this));
		((Button) findViewById(R.id.btn_save)).setOnClickListener(new UaSubmitClickListener(this));
		listView.setOnItemClickListener(new UaItemClickListener(this));
	}
}
