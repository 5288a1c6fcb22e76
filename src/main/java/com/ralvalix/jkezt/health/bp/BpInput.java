/*
 * Lets the user enter one blood pressure record by hand and upload it. onCreate takes today's
 * date, fills a five-row list (date, time, systolic, diastolic, pulse) with the defaults
 * 139/99/69, and builds the date and time picker dialogs. Listener classes each receive this
 * activity and drive it through the static helpers. Edited numbers come back through
 * onActivityResult, which writes the text into the selected row and parses it into the matching
 * field. uploadRecord builds its time from measureDateTime, and only checkMeasureTime sets that
 * field, after the picked date and time pass its checks.
 */
package com.ralvalix.jkezt.health.bp;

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
import com.ralvalix.jkezt.hwarning.BpInputDialog;
import com.ralvalix.jkezt.utils.DateUtils;
import com.ralvalix.jkezt.utils.DialogUtils;
import com.ralvalix.jkezt.utils.NetworkUtils;
import com.ralvalix.jkezt.utils.NumberUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class BpInput extends Activity {

	public static void start(Context context,int pragma){    		
		Intent intent = new Intent(context,BpInput.class);
		pendingMode = 1;
		((Activity)context).startActivityForResult(intent,pendingMode);
		}

	/**
	 * Row of the list being edited. onActivityResult writes the returned value into this row, so
	 * it must point at the row whose edit screen just returned.
	 */
	int selectedPosition = 0;
	static int pendingMode;
	private View dateView;
	private View hourView;
	private ListView listView;
	BpInputAdapter adapter;

	/**
	 * Today's date, fixed in onCreate. currentMonth is 1-based (Calendar.MONTH + 1), so
	 * checkMeasureTime also adds 1 to DatePicker.getMonth() before comparing.
	 */
	int currentDay;
	int currentMonth;
	int currentYear;
	
	String measureDay;
	String measureTime;
	String measureDateTime;
	/**
	 * The readings that are uploaded and passed to the warning dialog. They keep their onCreate
	 * defaults until an edit screen returns a new value.
	 */
	int pressureHigh;
	int pressureLow;
	int pulseRate;
	
	DatePicker datePicker;
	TimePicker timePicker;
	AlertDialog dateDialog;
	AlertDialog timeDialog;
	DialogUtils progressHelper;
	
	/**
	 * Rows shown by the adapter, always in the order date, time, systolic, diastolic, pulse.
	 */
	List inputItems = null;
	/**
	 * Taken in onCreate. uploadRecord reads its seconds, so those come from when the screen
	 * opened; the weekday comes from the picked date.
	 */
	Calendar calendar;

	/**
	 * 处理从【修改窗口】里面,返回的结果
	 */
	private String readResultValue(Bundle bundle, InputListData data){
		// The string is stored in the row as-is and returned so the caller can parse it into the
		// right numeric field.
		String value = bundle.getString(BpInputValue.KEY_VALUE);
		
		data.setValue(value);
		// Redraws the list so the edited row shows its new text.
		adapter.notifyDataSetChanged();
		return value;
	}

	/**
	 * 检查所选的测量日期和时间不晚于当前时间,通过时记下完整的测量时间
	 */
	static boolean checkMeasureTime(BpInput input, String date, String time){
		// Checks go from coarse to fine: year, then month, then day, and hour and minute only when
		// the picked day is today. Each failure shows a toast and returns false.
		String message;
		// This fails only when both strings are empty; a single empty string passes on to the date
		// checks.
		if(date.equals("") && time.equals("")){
			message = "测量日期或测量时间未设置";
		}else if(input.datePicker.getYear() > input.currentYear){
			message = "超过当前年限,请重新设置";
		}else if(input.datePicker.getYear() == input.currentYear
				&& input.datePicker.getMonth() + 1 > input.currentMonth){
			message = "超过当前月份,请重新设置";
		}else{
			// Passes when the picked month is earlier than the current one, or when it is the same
			// month and the day is not later than today. For example, with today being day 14,
			// picking day 15 of the same month skips this block and gets the day error.
			if(input.datePicker.getYear() != input.currentYear || input.datePicker.getMonth() + 1 != input.currentMonth
					|| input.datePicker.getDayOfMonth() <= input.currentDay){
				if(input.datePicker.getYear() == input.currentYear && input.datePicker.getMonth() + 1 == input.currentMonth
						&& input.datePicker.getDayOfMonth() == input.currentDay){
					int hour = input.timePicker.getCurrentHour();
					int minute = input.timePicker.getCurrentMinute();
					int[] now = DateUtils.getCurrentHourMinute();
					// Only today's date reaches here. A later hour fails, and so does the same
					// hour with a later minute: at 09:30 now, 09:31 fails and 09:30 passes.
					if(hour > now[0] || hour == now[0] && minute > now[1]){
						message = "超过当前时间,请重新设置";
						Toast.makeText(input, message, Toast.LENGTH_SHORT).show();
						return false;
					}
				}
				// The month is written 1-based without zero padding, for example year-3-7 followed
				// by the given time; uploadRecord later appends seconds.
				input.measureDateTime = input.datePicker.getYear() + "-" + (input.datePicker.getMonth() + 1) + "-"
						+ input.datePicker.getDayOfMonth() + " " + time;
				return true;
			}
			message = "超过当前天数,请重新设置";
		}
		Toast.makeText(input, message, Toast.LENGTH_SHORT).show();
		return false;
	}

	/**
	 * 上传手动输入的血压记录
	 */
	static void uploadRecord(BpInput input){
		// When offline, shows a toast and returns before building the record or showing a dialog.
		if(!NetworkUtils.isNetworkAvailable(input)){
			Toast.makeText(input, "请连接网络", Toast.LENGTH_SHORT).show();
			return;
		}
		BpData data = new BpData();
		data.setPcp(input.pressureHigh);
		data.setPdp(input.pressureLow);
		data.setPulseRate(input.pulseRate);
		// Seconds come from the calendar taken in onCreate. If measureDateTime ends in 10:05 and
		// that calendar's second is 42, this gives 10:05:42.000.
		data.setMeasureTime(input.measureDateTime + ":" + input.calendar.get(Calendar.SECOND) + ".000");
		// The weekday uses a fresh Calendar set to the picked year, 0-based month and day. Its
		// other fields are still the current time, but DAY_OF_WEEK depends only on the date.
		Calendar selected = Calendar.getInstance();
		selected.set(input.datePicker.getYear(), input.datePicker.getMonth(), input.datePicker.getDayOfMonth());
		data.setWeekday(selected.get(Calendar.DAY_OF_WEEK));
		// Created on first upload and reused on later ones.
		if(input.progressHelper == null){
			input.progressHelper = new DialogUtils();
		}
		input.progressHelper.showProgress(input, "正在上传");
		BpAdapter.uploadBpData(input, data, new BpInputUploadCallback(input));
	}

	/**
	 * Opens the warning dialog preloaded with the three current readings;
	 * BpInputWarningConfirmListener gets this activity to act on the user's choice.
	 */
	static void showWarningDialog(BpInput input){
		BpInputDialog dialog = new BpInputDialog(input);
		dialog.setSelectedPcp(input.pressureHigh);
		dialog.setSelectedPdp(input.pressureLow);
		dialog.setSelectedPm(input.pulseRate);
		dialog.show();
		dialog.setResultListener(new BpInputWarningConfirmListener(input));
	}
	
	
	/*@param requestCode 
	 * 1 表示检测室室--收缩压      的时候用的修改界面
	 * 2 表示检测室室--舒张压      的时候用的修改界面
	 * 3 表示检测室室--心率        的时候用的修改界面
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{          
		super.onActivityResult(requestCode, resultCode, data);
		Bundle bundle = null;
		InputListData item = null;
		//当从其他窗口返回时,的结果处理
		if(data != null){
			bundle = data.getExtras();
			// The row is looked up only when data came back. Every case returns on null data
			// before using it, so a null row is never touched.
			item = (InputListData)adapter.getItem(selectedPosition);
		}
		// Request codes 1, 2 and 3 update systolic, diastolic and pulse; any other code is
		// ignored.
		switch (requestCode) {
		
		// ------------------ 修改【收缩压 】------------------------------------//
		case 1:
			if(data == null)return ;
			String pcpStr = readResultValue(bundle, item);      //读取输入结果
			// The parsed number replaces the field that uploadRecord and showWarningDialog read.
			pressureHigh = NumberUtils.parseInt(pcpStr);
			break;
			
		// ------------------ 修改【舒张压 】------------------------------------//	
		case 2:
			if(data == null)return ;
			String pdpStr = readResultValue(bundle, item);      //读取输入结果
			pressureLow = NumberUtils.parseInt(pdpStr);
			break;
			
		// ------------------ 修改【心率 】------------------------------------//	
		case 3:
			if(data == null)return ;
			String pmStr = readResultValue(bundle, item);      //读取输入结果
			pulseRate = NumberUtils.parseInt(pmStr);
			break;

		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.ls_jkez_bp_input);
		
		// Taken once, so the current date used by checkMeasureTime stays the one from when the
		// screen opened.
		calendar = Calendar.getInstance();
		currentYear = calendar.get(Calendar.YEAR);
		currentMonth = calendar.get(Calendar.MONTH)+1;
		currentDay = calendar.get(Calendar.DAY_OF_MONTH);
		listView = (ListView)findViewById(R.id.listview);
		
		inputItems = new ArrayList();  //列表实例化
		
		// Defaults shown in the rows; these are uploaded if the user never edits them.
		pressureHigh = 139;
		pressureLow = 99;
		pulseRate = 69;
		
		// These strings only seed the row text; measureDateTime stays null until checkMeasureTime
		// passes.
		measureDay = DateUtils.formatDate(new Date());
		measureTime = DateUtils.formatTime(new Date());
		
		// -------------------------------------------------------------------
		inputItems.add(new InputListData("测量日期", measureDay, INPUTFLAG.FLAG_DATE));
		inputItems.add(new InputListData("测量时间", measureTime, INPUTFLAG.FLAG_HOUR));
		inputItems.add(new InputListData("收\t缩\t压（高压）", pressureHigh + "", INPUTFLAG.FLAG_PCP));
		inputItems.add(new InputListData("舒\t张\t压（低压）", pressureLow + "", INPUTFLAG.FLAG_PDP));
		inputItems.add(new InputListData("心\t率", pulseRate + "", INPUTFLAG.FLAG_PM));
		
		// Each picker view is inflated once and kept inside its dialog, so the last picked value
		// stays in place. checkMeasureTime and uploadRecord read the pickers directly.
		dateView = LayoutInflater.from(this).inflate(R.layout.ls_jkez_date_main_layout, null);
		hourView = LayoutInflater.from(this).inflate(R.layout.ls_jkez_hour_main_layout, null);
		
		View dateTitleView = LayoutInflater.from(this).inflate(R.layout.ls_jkez_date_title, null);
		// Both titles come from the same layout; only the time title's text is changed below.
		View hourTitleView = LayoutInflater.from(this).inflate(R.layout.ls_jkez_date_title, null);
		
		TextView hourTitleText = (TextView)hourTitleView.findViewById(R.id.date_or_time_select_title);
		hourTitleText.setText("时间选择");

		datePicker = (DatePicker)dateView.findViewById(R.id.datePicker);
		timePicker = (TimePicker)hourView.findViewById(R.id.timePicker);
		timePicker.setIs24HourView(true);
		
		//------------------------------------------------------------------------------
		dateDialog = new AlertDialog.Builder(this)  
		.setTitle("日期选择")
		.setView(dateView)
		.setCustomTitle(dateTitleView)
		.setPositiveButton("确定", new DatePickConfirmListener(this))
         .setNegativeButton("取消", new DatePickCancelListener(this))
         .create();
		//------------------------------------------------------------------------------
		timeDialog = new AlertDialog.Builder(this)  
		.setTitle("时间选择")
		.setView(hourView)
		.setCustomTitle(hourTitleView)
		.setPositiveButton("确定", new TimePickConfirmListener(this))
         .setNegativeButton("取消", new TimePickCancelListener(this))
         .create();
		//------------------------------------------------------------------------------
		adapter = new BpInputAdapter(this, this);
		listView.setAdapter(adapter);
		
		TextView backTextView = (TextView)this.findViewById(R.id.tv_back);
		backTextView.setOnClickListener(new BpInputBackClickListener(this));
		
		Button btn_save = (Button)this.findViewById(R.id.btn_save);
		btn_save.setOnClickListener(new BpInputSubmitListener(this));
		// Row clicks go to BpInputItemClickListener, which gets this activity to open the matching
		// dialog or edit screen.
		listView.setOnItemClickListener(new BpInputItemClickListener(this));
	}
}
