/*
 * Lets the user enter a body temperature by hand, with a measurement date, time and value, and
 * uploads it. onCreate captures the current date as the upper bound, fills three list rows, and
 * builds date and time picker dialogs plus the value dialog. Listeners defined elsewhere call into
 * the package-private methods. checkDateTime validates the picked moment and stores it in
 * inputData. uploadData then reads inputData and the pickers to build the upload record. The
 * activity is launched for a result from TptMain.
 */
package com.ralvalix.jkezt.health.temperature;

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
import com.ralvalix.jkezt.hwarning.ValueRangeDialog;
import com.ralvalix.jkezt.utils.DateUtils;
import com.ralvalix.jkezt.utils.DialogUtils;
import com.ralvalix.jkezt.utils.NumberUtils;
import com.ralvalix.jkezt.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TptInput extends Activity {
	List records = null;
	TptInputListAdapter adapter;
	private ListView listView;
	
	Calendar calendar;
	AlertDialog dateDialog, timeDialog;
	View dateView, hourView;
	DatePicker datePicker;
	TimePicker timePicker;
	
	int maxYear, maxMonth, maxDay;
	/**
	 * Static, so it is shared by every instance; start always sets it to 1 before launching.
	 */
	static int requestFlag;
	
	DialogUtils loadingHelper;
	TptInputData inputData = new TptInputData();
	
	public static void start(Context context,int flag) {
		Intent starter = new Intent(context, TptInput.class);
		// Request code 1 is the case that TptMain.onActivityResult handles by reading the
		// "TptInput" extra.
		requestFlag = 1;
		((Activity)context).startActivityForResult(starter,requestFlag);
	}

	// Checks that the picked date and time are set and not later than now, then stores them
	boolean checkDateTime(String date, String time) {
		String message;
		// Only the case where both strings are empty is reported as unset; one empty string on its
		// own passes through to the range checks.
		if (date.equals("") && time.equals("")) {
			message = "测量日期或测量时间未设置";
		} else if (datePicker.getYear() > maxYear) {
			message = "超过当前年限,请重新设置";
		} else if (datePicker.getYear() == maxYear && datePicker.getMonth() + 1 > maxMonth) {
			message = "超过当前月份,请重新设置";
		} else {
			// Passes for any earlier year or month, or for the current month up to today's day.
			// For example, with today being the 15th, picking the 16th of this month falls through
			// to the "too many days" message.
			if (datePicker.getYear() != maxYear || datePicker.getMonth() + 1 != maxMonth
					|| datePicker.getDayOfMonth() <= maxDay) {
				// Only a pick of today's date needs the clock check; any earlier day accepts any
				// time.
				if (datePicker.getYear() == maxYear && datePicker.getMonth() + 1 == maxMonth
						&& datePicker.getDayOfMonth() == maxDay) {
					int hour = timePicker.getCurrentHour();
					int minute = timePicker.getCurrentMinute();
					int[] now = DateUtils.getCurrentHourMinute();
					// Rejects a later hour, or the same hour with a later minute. A time equal to
					// the current minute is accepted.
					if (hour > now[0] || hour == now[0] && minute > now[1]) {
						message = "超过当前时间,请重新设置";
						Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
						return false;
					}
				}
				// Month and day are not zero-padded, so March 7 gives "-3-7 " followed by the time
				// string.
				inputData.setDateTime(datePicker.getYear() + "-" + (datePicker.getMonth() + 1) + "-"
						+ datePicker.getDayOfMonth() + " " + time);
				return true;
			}
			message = "超过当前天数,请重新设置";
		}
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
		return false;
	}

	void uploadData() {
		// The network is checked before the progress dialog appears, so an offline tap shows only
		// the toast.
		if (!NetworkUtils.isNetworkAvailable(this)) {
			Toast.makeText(this, "请连接网络", Toast.LENGTH_SHORT).show();
			return;
		}
		TptData data = new TptData();
		data.setValue("" + inputData.getValue());
		// The seconds come from the calendar captured in onCreate, which is when the screen
		// opened, not when the upload runs.
		data.setMeasureTime(inputData.getDateTime() + ":" + calendar.get(Calendar.SECOND) + ".000");
		Calendar selected = Calendar.getInstance();
		// A fresh Calendar set to the picked date yields its day of week, which runs from 1
		// (Sunday) to 7 (Saturday) under java.util.Calendar.
		selected.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
		data.setWeek(selected.get(Calendar.DAY_OF_WEEK));
		// Created on first upload and reused afterwards.
		if (loadingHelper == null) {
			loadingHelper = new DialogUtils();
		}
		loadingHelper.showProgress(this, "正在上传");
		TptApi.uploadTptData(this, data, new InputUploadCallback(this));
	}

	void showValuePicker() {
		// The value is formatted to one decimal, so 36.5 becomes the characters '3','6','.','5'.
		char[] digits = NumberUtils.formatOneDecimal(inputData.getValue()).toCharArray();
		ValueRangeDialog dialog = new ValueRangeDialog(this, 10);
		dialog.setMaxValue(32);
		dialog.setUpperLimit(42);
		dialog.setLowerLimit(32);
		if (digits.length <= 4) {
			if (digits.length > 4) {
				return;
			}
			// value text looks like "36.5": two integer digits, a point and one decimal digit
			if (digits.length == 4) {
				// Subtracting 48, the code of '0', turns digit chars into numbers. For "36.5" this
				// passes 36 to setMaxValue and 5 to setMinValue. Shorter text such as "9.5" keeps
				// the preset max value of 32.
				dialog.setMaxValue((digits[0] - 48) * 10 + (digits[1] - 48));
				dialog.setMinValue(digits[3] - 48);
			}
			dialog.show();
			dialog.setUnitAndTitle("℃", "体温录入");
			dialog.setCallback(new TptValueSetListener(this));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.ls_jkez_bp_input);

		// calendar is kept so uploadData can use its seconds.
		calendar = Calendar.getInstance();
		maxYear = calendar.get(Calendar.YEAR);
		// Stored one-based so that checkDateTime can compare it with getMonth() + 1.
		maxMonth = calendar.get(Calendar.MONTH) + 1;
		maxDay = calendar.get(Calendar.DAY_OF_MONTH);

		listView = (ListView) this.findViewById(R.id.listview);
		records = new ArrayList();
		
		//初始化日期、时间显示
		inputData.setDateTime(DateUtils.getCurrentDate());
		// The value row and the value dialog both start from 36.5.
		inputData.setValue((float)36.5);
		inputData.setDate(DateUtils.formatDate(new Date()));
		inputData.setTime(DateUtils.formatTime(new Date()));
		// The rows are added in the order date, time, result, each tagged with its INPUTFLAG.
		records.add(new InputListData("测量日期",inputData.getDate(),InputListData.INPUTFLAG.FLAG_DATE));
		records.add(new InputListData("测量时间",inputData.getTime(),InputListData.INPUTFLAG.FLAG_HOUR));
		records.add(new InputListData("测量结果",inputData.getValue()+"",InputListData.INPUTFLAG.FLAG_TPT));
		
		// The views are inflated without a parent because each one becomes the content of an
		// AlertDialog below.
		dateView =LayoutInflater.from(this).inflate( R.layout.ls_jkez_date_main_layout, null);
		hourView =LayoutInflater.from(this).inflate( R.layout.ls_jkez_hour_main_layout, null);
		View dateTitleView = LayoutInflater.from(this).inflate( R.layout.ls_jkez_date_title, null);
		View timeTitleView = LayoutInflater.from(this).inflate( R.layout.ls_jkez_date_title, null);
		// Both titles use the same layout; only the time title's text is replaced, so the date
		// title keeps the layout's text.
		TextView title_content = (TextView) timeTitleView.findViewById(R.id.date_or_time_select_title);
		title_content.setText("时间选择");

		datePicker = (DatePicker) dateView.findViewById(R.id.datePicker);
		timePicker = (TimePicker) hourView.findViewById(R.id.timePicker);

		timePicker.setIs24HourView(true);

		// Both dialogs are built once here and reused. Their pickers are the datePicker and
		// timePicker fields that checkDateTime and uploadData read.
		dateDialog = new AlertDialog.Builder(this).setTitle("日期选择").setView(dateView)
				.setCustomTitle(dateTitleView)
				.setPositiveButton("确定", new DatePositiveClickListener(this))
				.setNegativeButton("取消", new DateNegativeClickListener(this))
				.create();


		timeDialog = new AlertDialog.Builder(this).setTitle("时间选择").setView(hourView)
				.setCustomTitle(timeTitleView)
                .setPositiveButton("确定", new TptTimePickerConfirmListener(this))
				.setNegativeButton("取消", new TimeNegativeClickListener(this))
				.create();

		// The activity is passed twice, once as the Context and once as the owner whose data the
		// adapter reads.
		adapter = new TptInputListAdapter(this, this);
		listView.setAdapter(adapter);


		TextView backView = (TextView) this.findViewById(R.id.tv_back);
		backView.setText("体温录入");
		backView.setOnClickListener(new InputBackClickListener(this));

		Button saveButton = (Button) this.findViewById(R.id.btn_save);
		saveButton.setOnClickListener(new TptInputClickListener(this));

		listView.setOnItemClickListener(new TptInputItemClickListener(this));
	}

	
	
}
