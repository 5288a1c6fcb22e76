/*
 * Screen for entering a weight reading by hand. onCreate records today's date as the upper limit,
 * fills a three-row list of date, time and weight, and builds the date and time dialogs once for
 * reuse. The listeners then call validateInput to check the picked date and time against that
 * limit and store them in the measurement record. They call showWeightInput to pick a value and
 * submitInput to build a HumanData from the record and upload it under a progress dialog.
 */
package com.ralvalix.jkezt.health.human;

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
import com.ralvalix.jkezt.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class HumanInput extends Activity {
	// 日期选择控件的日期信息
	int maxYear;
	/**
	 * maxMonth is 1-based, like the getMonth() + 1 values it is compared with, while DatePicker
	 * months start at 0.
	 */
	int maxMonth;
	int maxDay;
	TimePicker timePicker;
	AlertDialog timeDialog;
	AlertDialog dateDialog;
	/**
	 * Captured once in onCreate; its seconds field later fills the seconds of the uploaded measure
	 * time.
	 */
	Calendar calendar;
	DatePicker datePicker;
	private View timeView;
	private View dateView;
	DialogUtils progressDialog;
	private ListView listView;
	List items = null;
	HumanInputListAdapter adapter;
	/**
	 * Holds the reading being edited: date, time, combined date-time and weight, which the list
	 * rows and submitInput read.
	 */
	MeasurementRecord measurement = new MeasurementRecord(this, (byte) 0);
	/**
	 * Static, so the value set in start is kept for the class, not for one screen.
	 */
	static int mode;

	/**
	 * context must be an Activity, or the cast throws ClassCastException; the result comes back
	 * with request code 1.
	 */
	public static void start(Context context, int code) {
		Intent intent = new Intent(context, HumanInput.class);
		mode = 1;
		((Activity) context).startActivityForResult(intent, 1);
	}

	// 校验选择的日期和时间不晚于当前时间，通过后保存测量时间
	boolean validateInput(String date, String time) {
		HumanInput input = this;
		String message;
		// Rejects only when both strings are empty; one empty string alone passes on to the picker
		// checks.
		if (date.equals("") && time.equals("")) {
			message = "测量日期或测量时间未设置";
		} else if (input.datePicker.getYear() > input.maxYear) {
			message = "超过当前年限,请重新设置";
		} else if (input.datePicker.getYear() == input.maxYear
				&& input.datePicker.getMonth() + 1 > input.maxMonth) {
			message = "超过当前月份,请重新设置";
		} else if (input.datePicker.getYear() == input.maxYear
				&& input.datePicker.getMonth() + 1 == input.maxMonth
				&& input.datePicker.getDayOfMonth() > input.maxDay) {
			message = "超过当前天数,请重新设置";
		} else {
			// Hour and minute matter only when today itself is picked: if it is now 14:30, 14:31
			// is rejected and 14:30 is accepted.
			if (input.datePicker.getYear() == input.maxYear
					&& input.datePicker.getMonth() + 1 == input.maxMonth
					&& input.datePicker.getDayOfMonth() == input.maxDay) {
				int hour = input.timePicker.getCurrentHour();
				int minute = input.timePicker.getCurrentMinute();
				int[] now = DateUtils.getCurrentHourMinute();
				// now is read as [hour, minute]; with the 24-hour picker both sides use hours 0 to
				// 23.
				if (hour > now[0] || hour == now[0] && minute > now[1]) {
					Toast.makeText(input, "超过当前时间,请重新设置", Toast.LENGTH_SHORT).show();
					return false;
				}
			}
			// Stored only after all checks pass; the month is written 1-based and without zero
			// padding.
			input.measurement.setDateTime(input.datePicker.getYear() + "-"
					+ (input.datePicker.getMonth() + 1) + "-"
					+ input.datePicker.getDayOfMonth() + " " + time);
			return true;
		}
		Toast.makeText(input, message, Toast.LENGTH_SHORT).show();
		return false;
	}

	// 上传录入的体重数据
	void submitInput() {
		HumanInput input = this;
		// Without a network nothing is built or uploaded and the progress dialog never appears.
		if (!NetworkUtils.isNetworkAvailable(input)) {
			Toast.makeText(input, "请连接网络", Toast.LENGTH_SHORT).show();
			return;
		}
		HumanData data = new HumanData();
		data.setWeight("" + input.measurement.getWeight());
		// Appends seconds from the Calendar taken in onCreate, not from the current clock, plus a
		// fixed ".000" fraction.
		data.setMeasureTime(input.measurement.getDateTime() + ":"
				+ input.calendar.get(Calendar.SECOND) + ".000");
		Calendar selected = Calendar.getInstance();
		// The time of day is left as now; only the picked date matters for DAY_OF_WEEK, which
		// Calendar numbers 1 for Sunday through 7 for Saturday.
		selected.set(input.datePicker.getYear(), input.datePicker.getMonth(), input.datePicker.getDayOfMonth());
		data.setDayOfWeek(selected.get(Calendar.DAY_OF_WEEK));
		// The progress helper is created on first upload and reused for later ones.
		if (input.progressDialog == null) {
			input.progressDialog = new DialogUtils();
		}
		input.progressDialog.showProgress(input, "正在上传");
		HumanNetwork.uploadData(input, data, new HumanInputUploadCallback(input));
	}

	// 弹出体重选择对话框
	void showWeightInput() {
		HumanInput input = this;
		ValueRangeDialog pickerDialog = new ValueRangeDialog(input, 10);
		pickerDialog.setLowerLimit(5);
		pickerDialog.setUpperLimit(149);
		pickerDialog.setMaxValue(5);
		pickerDialog.show();
		pickerDialog.setUnitAndTitle("kg", "体重录入");
		// The callback is set after show(), and the picked weight is passed to
		// HumanInputWeightListener.
		pickerDialog.setCallback(new HumanInputWeightListener(input));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ls_jkez_bp_input);
		calendar = Calendar.getInstance();
		// These limits are fixed when the screen is created, so validateInput compares against
		// that day even if the screen stays open past midnight.
		maxYear = calendar.get(Calendar.YEAR);
		maxMonth = calendar.get(Calendar.MONTH) + 1;
		maxDay = calendar.get(Calendar.DAY_OF_MONTH);
		listView = (ListView) findViewById(R.id.listview);
		items = new ArrayList();

		// Defaults are now and 80.0 kg; the list rows below copy these values as they are at this
		// point.
		measurement.setDateTime(DateUtils.getCurrentDate());
		measurement.setWeight(80.0f);
		measurement.setDate(DateUtils.formatDate(new Date()));
		measurement.setTime(DateUtils.formatTime(new Date()));

		// Row order is date, time, then weight, and each row's flag tells the item listener which
		// input to open.
		items.add(new InputListData("测量日期", measurement.getDate(),
				InputListData.INPUTFLAG.FLAG_DATE));
		items.add(new InputListData("测量时间", measurement.getTime(),
				InputListData.INPUTFLAG.FLAG_HOUR));
		items.add(new InputListData("测量结果", "" + measurement.getWeight(),
				InputListData.INPUTFLAG.FLAG_WEIGHT));
		dateView = LayoutInflater.from(this).inflate(
				R.layout.ls_jkez_date_main_layout, null);
		timeView = LayoutInflater.from(this).inflate(
				R.layout.ls_jkez_hour_main_layout, null);
		View dateTitleView = LayoutInflater.from(this).inflate(
				R.layout.ls_jkez_date_title, null);
		View timeTitleView = LayoutInflater.from(this).inflate(
				R.layout.ls_jkez_date_title, null);
		((TextView) timeTitleView.findViewById(R.id.date_or_time_select_title))
				.setText("时间选择");
		datePicker = (DatePicker) dateView.findViewById(R.id.datePicker);
		timePicker = (TimePicker) timeView.findViewById(R.id.timePicker);
		// The 24-hour view makes getCurrentHour return 0 to 23, which the check against the
		// current hour expects.
		timePicker.setIs24HourView(true);

		// Both dialogs are built once and kept in fields so their pickers keep their values
		// between openings.
		dateDialog = new AlertDialog.Builder(this).setTitle("日期选择")
				.setCustomTitle(dateTitleView).setView(dateView)
				.setPositiveButton("确定", new HumanInputDateConfirmListener(this))
				.setNegativeButton("取消", new HumanInputDateCancelListener(this)).create();
		timeDialog = new AlertDialog.Builder(this).setTitle("时间选择")
				.setView(timeView).setCustomTitle(timeTitleView)
				.setPositiveButton("确定", new HumanInputTimeSetListener(this))
				.setNegativeButton("取消", new HumanInputTimeCancelListener(this)).create();
		// The activity is passed twice: as context and as the owner whose items and measurement
		// the adapter shows.
		adapter = new HumanInputListAdapter(this, this);
		listView.setAdapter(adapter);
		TextView backView = (TextView) findViewById(R.id.tv_back);
		backView.setText("体重录入");
		backView.setOnClickListener(new HumanInputBackClickListener(this));
		((Button)findViewById(R.id.btn_save)).setOnClickListener(new HumanInputSubmitListener(this));
		listView.setOnItemClickListener(new HumanInputItemClickListener(this)
		);
	}

}
