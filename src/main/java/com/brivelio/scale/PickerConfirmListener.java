/*
 * Handles the confirm tap of the picker dialog in BtScale_Enter, with the branch chosen by the
 * activity's pickerMode: date, time or weight. Each branch asks the wheel picker to commit, reads
 * the picked values back from AppState and checks them. If the check passes, it copies them into
 * the activity's fields. A failed check shows a toast and returns before any field changes, so the
 * dialog stays open. Otherwise every date, time and weight view is re-rendered from the activity's
 * fields and the dialog is dismissed.
 */
package com.brivelio.scale;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.ralvalix.app.AppState;
import com.ralvalix.jkezt.utils.DateUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 确认按钮点击监听器
 * <p>负责处理日期、时间与体重选择的确认逻辑</p>
 */
final class PickerConfirmListener implements View.OnClickListener
{
    /**
     * Dismissed only at the end of a confirm that passes its check.
     */
    private final Dialog dialog;
    /**
     * Both read (pickerMode, wheelPicker) and written (current values, display strings, views) by
     * this listener.
     */
    private BtScale_Enter activity;
    
    PickerConfirmListener(final BtScale_Enter activity, final Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    
    @Override
    public final void onClick(final View view) {
        // Pads to at least two digits: 3 becomes "03", 12 stays "12".
        final DecimalFormat decimalFormat = new DecimalFormat("00");
        if (this.activity.pickerMode == 0) {
            // 选择日期模式
            this.activity.wheelPicker.commitDate();
            // Compares the picked date with today. A positive result from DateUtils.compareDate shows a toast and
            // returns, leaving the dialog open.
            final String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            // The picked date is built without zero padding, e.g. year 2024, month 3, day 5 gives
            // "2024-3-5".
            final StringBuilder sb = new StringBuilder(String.valueOf(AppState.startYear));
            final StringBuilder append = sb.append(new StringBuilder("-").append(AppState.startMonth).toString());
            if (DateUtils.compareDate(append.append("-").append(AppState.startDay).toString(), today, "yyyy-MM-dd") > 0) {
                Toast.makeText(this.activity, "\u8bf7\u9009\u62e9\u5f53\u524d\u65e5\u671f\u6216\u4eca\u5929\u4e4b\u524d\u7684\u65e5\u671f!", Toast.LENGTH_SHORT).show();
                return;
            }
            this.activity.currentYear = AppState.startYear;
            this.activity.currentMonth = AppState.startMonth - 1;
            this.activity.currentDay = AppState.startDay;
            // The year is shown as is, with no padding.
            this.activity.year = new StringBuilder(String.valueOf(this.activity.currentYear)).toString();
            this.activity.month = decimalFormat.format(this.activity.currentMonth + 1);
            this.activity.day = decimalFormat.format(this.activity.currentDay);
        }
        else if (this.activity.pickerMode == 1) {
            // 选择时间模式
            this.activity.wheelPicker.commitTime();
            // Now is taken to the minute, so picking the current minute passes, since only a
            // result above 0 is rejected.
            final String now = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
            final StringBuilder sb = new StringBuilder(String.valueOf(AppState.startYear));
            final StringBuilder append = sb.append(new StringBuilder("-").append(AppState.startMonth).toString());
            // reminderFlag supplies the hour and notifyFlag the minute, e.g. "2024-3-5 9:7".
            if (DateUtils.compareDate(append.append("-").append(AppState.startDay).append(" ").append(AppState.reminderFlag).append(":").append(AppState.notifyFlag).toString(), now, "yyyy-MM-dd HH:mm") > 0) {
                Toast.makeText(this.activity, "\u8bf7\u9009\u62e9\u5f53\u524d\u65f6\u95f4\u6216\u73b0\u5728\u4e4b\u524d\u7684\u65f6\u95f4!", Toast.LENGTH_SHORT).show();
                return;
            }
            this.activity.currentHour = AppState.reminderFlag;
            this.activity.currentMinute = AppState.notifyFlag;
            this.activity.hour = decimalFormat.format(this.activity.currentHour);
            this.activity.minute = decimalFormat.format(this.activity.currentMinute);
        }
        else if (this.activity.pickerMode == 2) {
            // 选择体重模式
            this.activity.wheelPicker.confirmWeight();
            // Four wheels give hundreds, tens, ones and tenths: 0, 6, 5, 3 gives about 65.3.
            final double weightValue = AppState.lowSysLimit * 100 + AppState.lowDiaLimit * 10 + AppState.weightOnes + AppState.sugarMode * 0.1;
            // Both bounds are inclusive: 5.0 and 149.0 are accepted, 149.1 is not.
            if (weightValue > 149.0 || weightValue < 5.0) {
                Toast.makeText(this.activity, "\u8bf7\u9009\u62e95~149\u4e4b\u95f4\u7684\u6570\u636e", Toast.LENGTH_SHORT).show();
                return;
            }
            this.activity.weight = weightValue;
        }
        // 更新UI显示
        this.activity.yearView.setText(new StringBuilder(String.valueOf(this.activity.year)).append("\u5e74").toString());
        this.activity.monthView.setText(new StringBuilder(String.valueOf(this.activity.month)).append("\u6708").toString());
        this.activity.dayView.setText(new StringBuilder(String.valueOf(this.activity.day)).append("\u65e5").toString());
        this.activity.hourView.setText(this.activity.hour);
        this.activity.minuteView.setText(this.activity.minute);
        // Shown as Java prints a double, so 70 appears as "70.0".
        this.activity.weightView.setText(new StringBuilder(String.valueOf(this.activity.weight)).toString());
        this.dialog.dismiss();
    }
}
