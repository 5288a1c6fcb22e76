/*
 * Runs the screen for entering one blood sugar reading. It shows a four-row list (date, time,
 * period, value), date and time picker dialogs, and sub-screens whose results come back through
 * onActivityResult. The current value and period live in valueHolder. The date bounds are captured
 * once in onCreate. The static helpers take the activity as an argument and read its pickers and
 * fields, so onCreate must run before any of them. validate writes measureDateTime only when the
 * chosen moment is not in the future, and submit builds the upload from measureDateTime, the
 * pickers and valueHolder.
 */
package com.ralvalix.jkezt.health.bloodsugar;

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
import com.ralvalix.jkezt.utils.NumberUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * 血糖数据的录入
 */
public class BsInput extends Activity {
	
	/* 
	 * 启动本界面时设置的标记 
	 */
	static int pendingType;

	/*
	 * 测量日期选择展示视图
	 */
	private View datePickerView;
	private View timePickerView;
	private ListView listView;
    DatePicker datePicker;
    TimePicker timePicker;
    AlertDialog dateDialog;
    AlertDialog timeDialog;

    /**
     * Captured once in onCreate and never refreshed: it supplies the max date fields and the
     * seconds that submit appends to the measure time.
     */
    Calendar calendar;
	/* 
	 * 对齐限制的最大日期 
	 */
	int maxYear;
	/**
	 * maxMonth is 1-based (Calendar.MONTH + 1), so every comparison adds 1 to the 0-based
	 * DatePicker month.
	 */
	int maxMonth;
	int maxDay;

	/**
	 * Holds the reading that is uploaded; onCreate sets it to 4.5 and period 2, and
	 * onActivityResult overwrites either part when a sub-screen returns.
	 */
	BsValueHolder valueHolder;
    String measureDate;
    String measureTime;
    /**
     * Starts as DateUtils.getCurrentDate() and is replaced by "year-month-day time" each time
     * validate succeeds; submit reads whatever is stored.
     */
    String measureDateTime;

    /**
     * The context must be an Activity or the cast throws; with request code 1 the result goes to
     * the caller's onActivityResult.
     */
    public static void start( Context context, int type ){
		final Intent intent = new Intent( context, BsInput.class );
		// pendingType is static, so the value is shared by every instance and stays set after this
		// screen closes.
		pendingType = 1;
		((Activity) context).startActivityForResult(intent, 1);
	}
    
	/* 
	 * 选择界面返回时要更新的列表项位置 
	 */
    int selectedPosition;
    
    /**
     * Row order is fixed by onCreate (date, time, period, value), and selectedPosition indexes
     * into it.
     */
    List items = null;
    InputListAdapter adapter;
    
    DialogUtils loadingDialog;

	/*
	 * 校验所选的测量日期和时间不晚于当前时间, 通过时保存测量时间
	 */
	static boolean validate(BsInput input, String date, String time) {
		String message;
		// The "not set" message appears only when both strings are empty; if just one is empty the
		// checks continue.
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
			// 当天时还需检查时间
			if (input.datePicker.getYear() == input.maxYear
					&& input.datePicker.getMonth() + 1 == input.maxMonth
					&& input.datePicker.getDayOfMonth() == input.maxDay) {
				// The date bound comes from onCreate, but the hour and minute bound is read from
				// the clock now, at validation time.
				int hour = input.timePicker.getCurrentHour();
				int minute = input.timePicker.getCurrentMinute();
				int[] now = DateUtils.getCurrentHourMinute();
				// With the clock at 14:30, a picked 14:31 is rejected and 14:30 is accepted.
				if (hour > now[0] || hour == now[0] && minute > now[1]) {
					Toast.makeText(input, "超过当前时间,请重新设置", Toast.LENGTH_SHORT).show();
					return false;
				}
			}
			// The date part comes from the pickers, not from the date argument, and is not
			// zero-padded: month 3, day 7 give "-3-7".
			input.measureDateTime = input.datePicker.getYear() + "-" + (input.datePicker.getMonth() + 1) + "-"
					+ input.datePicker.getDayOfMonth() + " " + time;
			return true;
		}
		// Reached by every date-bound failure and by the empty case; the same-day time failure
		// shows its toast and returns earlier.
		Toast.makeText(input, message, Toast.LENGTH_SHORT).show();
		return false;
	}

	/*
	 * 上传录入的血糖数据
	 */
	static void submit(BsInput input) {
		// Nothing is built or shown without a network connection.
		if (!NetworkUtils.isNetworkAvailable(input)) {
			Toast.makeText(input, "请连接网络", Toast.LENGTH_SHORT).show();
			return;
		}
		BsData data = new BsData();
		data.setValue("" + input.valueHolder.getValue());
		data.setTimeType(input.valueHolder.getTimeType());
		// Seconds come from the Calendar taken in onCreate; the weekday comes from the chosen date.
		// The seconds are also not padded, so 7 seconds gives ":7.000".
		data.setMeasureTime(input.measureDateTime + ":" + input.calendar.get(Calendar.SECOND) + ".000");
		// GregorianCalendar takes the same 0-based month as DatePicker, so no +1 is needed;
		// DAY_OF_WEEK gives 1 for Sunday through 7 for Saturday.
		data.setWeekDay(new GregorianCalendar(input.datePicker.getYear(), input.datePicker.getMonth(),
				input.datePicker.getDayOfMonth()).get(Calendar.DAY_OF_WEEK));
		// Created on first upload and reused on later ones.
		if (input.loadingDialog == null) {
			input.loadingDialog = new DialogUtils();
		}
		input.loadingDialog.showProgress(input, "正在上传");
		BsAdapter.uploadData(input, data, new BsInputUploadCallback(input));
	}

	/*
	 * 弹出血糖值选择对话框
	 */
	static void showDefaultInput(BsInput input) {
		// The formatted value is split into integer and tenths digits: 4.5 gives "4.5", so integer
		// 4 and tenths 5; 12.3 gives integer 12 and tenths 3.
		char[] digits = NumberUtils.formatFloat(input.valueHolder.getValue()).toCharArray();
		ValueRangeDialog dialog = new ValueRangeDialog(input, 10);
		// The selectable range is 1 to 33 mmol/L.
		dialog.setUpperLimit(33);
		dialog.setLowerLimit(1);
		dialog.setMaxValue(1);
		// Strings of up to 4 characters other than lengths 3 and 4 still open the dialog with the
		// preset integer part of 1; longer strings open no dialog.
		if (digits.length <= 4) {
			// 形如 "x.y" 或 "xx.y"
			if (digits.length == 3) {
				dialog.setMaxValue(digits[0] - '0');
				dialog.setMinValue(digits[2] - '0');
			} else if (digits.length == 4) {
				dialog.setMaxValue((digits[0] - '0') * 10 + (digits[1] - '0'));
				dialog.setMinValue(digits[3] - '0');
			}
			dialog.show();
			dialog.setUnitAndTitle("mmol/L", "血糖录入");
			dialog.setCallback(new BsValueSetListener(input));
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// selectedPosition must already point at the row that launched the sub-screen, because the
		// returned value is written into that row.
		super.onActivityResult(requestCode, resultCode, data);
		Bundle extras = null;
		InputListData item = null;
		if ( data != null ) {
			extras = data.getExtras();
			item = (InputListData) adapter.getItem(selectedPosition);
		}
		switch (requestCode) {
		case 1:
			if( data == null ){
				return;
			}
			// The period is written both to valueHolder (for upload) and to the row (for display),
			// so the two stay in step.
			valueHolder.setTimeType( extras.getInt("BsOtherType") );
			item.setValue( valueHolder.getTimeType() + "" );
			adapter.notifyDataSetChanged();
			break;
		case 2:
			if( data == null ){
				return;
			}
			String value = extras.getString(BsInputValue.EXTRA_VALUE);
			item.setValue(value);
			// The row keeps the text as returned, while valueHolder stores it parsed as a float.
			valueHolder.setValue( NumberUtils.parseFloat( value ) );
			adapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ls_jkez_bp_input);
		
		calendar = Calendar.getInstance();
		maxYear = calendar.get( Calendar.YEAR );
		// Converted to 1-based to match the checks in validate.
		maxMonth = calendar.get( Calendar.MONTH ) + 1;
		maxDay = calendar.get( Calendar.DATE );
		
		listView 		= (ListView) findViewById( R.id.listview );
		items = new ArrayList();
		
		valueHolder = new BsValueHolder(this, (byte) 0);
		measureDateTime = DateUtils.getCurrentDate();
		valueHolder.setValue( 4.5f );
		valueHolder.setTimeType( 2 );
		
		measureDate = DateUtils.formatDate(new Date());
		measureTime = DateUtils.formatTime(new Date());
		
		// The row order here fixes the positions that selectedPosition and the item click listener
		// rely on.
		items.add( new InputListData( "测量日期", measureDate, InputListData.INPUTFLAG.FLAG_DATE ) );
		items.add( new InputListData( "测量时间", measureTime, InputListData.INPUTFLAG.FLAG_HOUR ) );
		items.add( new InputListData( "测量时段", valueHolder.getTimeType() + "", InputListData.INPUTFLAG.FLAG_BSTIMETYPE ) );
		items.add( new InputListData( "测量结果", valueHolder.getValue() + "", InputListData.INPUTFLAG.FALG_BSVALUE ) );
		
		
		datePickerView = LayoutInflater.from(this).inflate(R.layout.ls_jkez_date_main_layout, null);
		timePickerView = LayoutInflater.from(this).inflate(R.layout.ls_jkez_hour_main_layout, null);
		
		View date_customTitle = LayoutInflater.from(this).inflate(R.layout.ls_jkez_date_title, null);
		// A second title view is inflated because one view cannot be the title of two dialogs.
		View time_customTitle = LayoutInflater.from(this).inflate(R.layout.ls_jkez_date_title, null);
		TextView titleView = (TextView) time_customTitle.findViewById(R.id.date_or_time_select_title);
		titleView.setText("时间选择");
		
		datePicker 	= (DatePicker) datePickerView.findViewById(R.id.datePicker);
		timePicker	= (TimePicker) timePickerView.findViewById(R.id.timePicker);
		
		// The picker works in 24-hour values, the form validate compares against the current hour.
		timePicker.setIs24HourView( true );
		
		dateDialog = new AlertDialog.Builder(BsInput.this)
			.setTitle("日期选择")
			.setView(datePickerView)
			.setCustomTitle( date_customTitle )
			.setPositiveButton("确定", new DatePositiveListener( BsInput.this ) )

			.setNegativeButton("取消", new DateNegativeListener(BsInput.this)).create();
		
		timeDialog = new AlertDialog.Builder(BsInput.this)
			.setTitle("时间选择")
			.setView( timePickerView )
			.setCustomTitle( time_customTitle )
			.setPositiveButton("确定", new TimePickerConfirmListener( BsInput.this ))
			.setNegativeButton("取消", new TimeNegativeListener( BsInput.this ) ).create();
		
		
		adapter = new InputListAdapter( this, this );
		listView.setAdapter(adapter);
		
		// 定制标题
		TextView textView = (TextView) findViewById(R.id.tv_back);
		textView.setText("血糖录入");
		textView.setOnClickListener( new BackClickListener( this  ) );
		
		Button button = (Button) findViewById(R.id.btn_save);
		button.setOnClickListener( new SubmitClickListener( BsInput.this ) );
		
		// Row taps drive the pickers and sub-screens whose results return through
		// onActivityResult.
		listView.setOnItemClickListener( new InputItemClickListener( this ) );
	}
}
