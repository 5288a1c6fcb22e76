/*
 * Activity for entering one total cholesterol reading by hand. onCreate fills three list rows
 * (date, time, result) from an InputPresenter seeded with the current moment and 5.18. It builds
 * the date and time dialogs and wires their buttons, the list items, the back title and the save
 * button to separate listener classes. Those listeners call back into the static helpers here,
 * which take the activity as an argument. checkDateTime validates and stores the picked moment,
 * showResultPicker opens a digit dialog, and uploadInput sends the presenter's values through
 * CholAdapter.uploadData.
 */
package com.ralvalix.jkezt.health.chol;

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

/**
 * 总胆固醇手动录入界面
 */
public class CholInput extends Activity {

    private View timePickerView;
    private View datePickerView;
    private ListView listView;
    AlertDialog timeDialog;
    TimePicker timePicker;
    Calendar calendar;
    /**
     * Today's year, 1-based month and day are captured once in onCreate, and checkDateTime
     * compares the pickers against these instead of reading the clock again.
     */
    int currentYear;
    int currentMonth;
    int currentDay;
    AlertDialog dateDialog;
    DatePicker datePicker;
    DialogUtils loadingDialog;
    CholInputListAdapter adapter;
    List inputItems = null;
    InputPresenter inputData = new InputPresenter(this);
    /**
     * Static, so every instance shares it; start sets it to 1.
     */
    static int resultFlag = 0;

    public static void start(Context context, int i) {
        // context must be an Activity, because it is cast in order to start this screen for a
        // result with request code 1.
        Intent intent = new Intent(context, CholInput.class);
        resultFlag = 1;
        ((Activity)context).startActivityForResult(intent, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ls_jkez_bp_input);

        calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, and checkDateTime likewise adds one to
        // DatePicker.getMonth(), so both sides compare 1-based months.
        currentMonth = calendar.get(Calendar.MONTH) + 1;
        currentDay = calendar.get(Calendar.DAY_OF_MONTH);

        // 获取ListView的引用
        listView = (ListView) this.findViewById(R.id.listview);

        // 初始化list数据
        inputItems = new ArrayList<InputListData>();
        inputData.setDate(DateUtils.getCurrentDate());
        inputData.setResult("5.18");
        inputData.setDateText(DateUtils.formatDate(new Date()));
        inputData.setTimeText(DateUtils.formatTime(new Date()));
        inputItems.add(new InputListData("测量日期", inputData.getDateText(), INPUTFLAG.FLAG_DATE));
        inputItems.add(new InputListData("测量时间", inputData.getTimeText(), INPUTFLAG.FLAG_HOUR));
        inputItems.add(new InputListData("测量结果", "" + inputData.getResult(), INPUTFLAG.FLAG_CHOL));

        // 初始化DatePickerView
        datePickerView = LayoutInflater.from(this).inflate(R.layout.ls_jkez_date_main_layout, null);
        // 初始化时间选择View
        timePickerView = LayoutInflater.from(this).inflate(R.layout.ls_jkez_hour_main_layout, null);
        // 自定义标题栏
        View dateTitleView = LayoutInflater.from(this).inflate(R.layout.ls_jkez_date_title, null);
        // A second title view is inflated because one View can have only one parent and so cannot
        // serve both dialogs; only the time title's text is changed.
        View timeTitleView = LayoutInflater.from(this).inflate(R.layout.ls_jkez_date_title, null);
        TextView tv = (TextView) timeTitleView.findViewById(R.id.date_or_time_select_title);
        tv.setText("时间选择");

        datePicker = (DatePicker) datePickerView.findViewById(R.id.datePicker);
        timePicker = (TimePicker) timePickerView.findViewById(R.id.timePicker);
        timePicker.setIs24HourView(true);
        // 初始化日期选择AlertDialog
        dateDialog = new AlertDialog.Builder(this)
                .setTitle("日期选择")
                .setView(datePickerView)
                .setCustomTitle(dateTitleView)
                .setPositiveButton("确定", new DateConfirmListener(this))
                .setNegativeButton("取消", new DateCancelListener(this)).create();
        // 初始化时间选择AlertDialog
        timeDialog = new AlertDialog.Builder(this)
                .setTitle("时间选择")
                .setView(timePickerView)
                .setCustomTitle(timeTitleView)
                .setPositiveButton("确定", new CholInputTimeSetListener(this))
                .setNegativeButton("取消", new TimeCancelListener(this)).create();

        // 填充到ListView中
        adapter = new CholInputListAdapter(this, this);
        listView.setAdapter(adapter);

        // 标题栏控件
        TextView titleText = (TextView) CholInput.this.findViewById(R.id.tv_back);
        titleText.setText("总胆固醇录入");
        titleText.setOnClickListener(new BackClickListener(this));
        // “确定”按钮
        Button button = (Button) this.findViewById(R.id.btn_save);
        button.setOnClickListener(new CholInputConfirmListener(this));

        listView.setOnItemClickListener(new CholInputItemClickListener(this));
    }

    /**
     * 校验所选日期时间不晚于当前时间，通过后保存到录入数据
     */
    static boolean checkDateTime(CholInput input, String date, String time) {
        String message;
        // Only both strings being empty is rejected here; a single empty string gets past this
        // test.
        if (date.equals("") && time.equals("")) {
            message = "测量日期或测量时间未设置";
        } else if (input.datePicker.getYear() > input.currentYear) {
            message = "超过当前年限,请重新设置";
        } else if (input.datePicker.getYear() == input.currentYear
                && input.datePicker.getMonth() + 1 > input.currentMonth) {
            message = "超过当前月份,请重新设置";
        } else if (input.datePicker.getYear() == input.currentYear
                && input.datePicker.getMonth() + 1 == input.currentMonth
                && input.datePicker.getDayOfMonth() > input.currentDay) {
            message = "超过当前天数,请重新设置";
        } else {
            // 选择的是今天时，还需校验时分
            if (input.datePicker.getYear() == input.currentYear
                    && input.datePicker.getMonth() + 1 == input.currentMonth
                    && input.datePicker.getDayOfMonth() == input.currentDay) {
                // When the picked day is today, the hour and minute are compared with a fresh
                // DateUtils reading. 14:31 is rejected against 14:30, while 14:30 itself is
                // accepted. This branch shows its own toast.
                int hour = input.timePicker.getCurrentHour();
                int minute = input.timePicker.getCurrentMinute();
                int[] now = DateUtils.getCurrentHourMinute();
                if (hour > now[0] || hour == now[0] && minute > now[1]) {
                    Toast.makeText(input, "超过当前时间,请重新设置", Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
            // Month and day are not zero-padded, so the fifth day of the third month yields -3-5,
            // followed by a space and the time text.
            input.inputData.setDate(input.datePicker.getYear() + "-" + (input.datePicker.getMonth() + 1) + "-"
                    + input.datePicker.getDayOfMonth() + " " + time);
            return true;
        }
        Toast.makeText(input, message, Toast.LENGTH_SHORT).show();
        return false;
    }

    /**
     * 上传录入的总胆固醇数据
     */
    static void uploadInput(CholInput input) {
        if (!NetworkUtils.isNetworkAvailable(input)) {
            Toast.makeText(input, "请连接网络", Toast.LENGTH_SHORT).show();
            return;
        }
        CholData data = new CholData();
        data.setTotalChol("" + input.inputData.getResult());
        // The seconds come from the calendar taken in onCreate, not from the upload moment. A date
        // ending in 14:30 with second 7 gives 14:30:7.000, with the seconds unpadded.
        data.setCreateTime(input.inputData.getDate() + ":" + input.calendar.get(Calendar.SECOND) + ".000");
        Calendar selected = Calendar.getInstance();
        // Calendar.set takes a zero-based month, as DatePicker.getMonth() returns, so no
        // adjustment is needed; DAY_OF_WEEK then runs from 1 (Sunday) to 7.
        selected.set(input.datePicker.getYear(), input.datePicker.getMonth(), input.datePicker.getDayOfMonth());
        data.setDayOfWeek(selected.get(Calendar.DAY_OF_WEEK));
        if (input.loadingDialog == null) {
            input.loadingDialog = new DialogUtils();
        }
        input.loadingDialog.showProgress(input, "正在上传");
        CholAdapter.uploadData(input, data, new UploadResultCallback(input));
    }

    /**
     * 弹出测量结果选择框，按当前结果初始化各位数字
     */
    static void showResultPicker(CholInput input) {
        // Two-decimal formatting puts each digit at a fixed index, so 5.18 gives four chars and
        // 10.00 gives five.
        char[] digits = NumberUtils.formatTwoDecimals(NumberUtils.parseNumber(input.inputData.getResult())).toCharArray();
        InputRangeDialog dialog = new InputRangeDialog(input);
        // The 2 kept here as the leading digit survives only when the text is shorter than four
        // chars, while the limits of 2 and 10 apply in every case.
        dialog.setMaxValue(2);
        dialog.setUpperLimit(10);
        dialog.setLowerLimit(2);
        // Text longer than five chars, such as 100.00, opens no dialog.
        if (digits.length <= 5) {
            if (digits.length > 5) {
                return;
            }
            if (digits.length == 4) {
                // 形如 5.18
                dialog.setMaxValue(digits[0] - '0');
                // Subtracting '0' turns a digit char into its value: for 5.18, indices 0, 2 and 3
                // give 5, 1 and 8, skipping the point at index 1.
                dialog.setMinValue(digits[2] - '0');
                dialog.setMinMinValue(digits[3] - '0');
            } else if (digits.length == 5) {
                // 形如 10.00
                dialog.setMaxValue(10);
                // With five chars the leading part is fixed at 10, and the decimals come from
                // indices 3 and 4, so 10.00 gives 10, 0 and 0.
                dialog.setMinValue(digits[3] - '0');
                dialog.setMinMinValue(digits[4] - '0');
            }
            dialog.show();
            dialog.setUnitAndTitle("mmol/L", "总胆固醇录入");
            dialog.setCallback(new ResultPickListener(input));
        }
    }
}
