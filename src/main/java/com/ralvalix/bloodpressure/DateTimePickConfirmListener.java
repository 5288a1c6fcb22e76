/*
 * Confirms the wheel picker dialog on BtBp_Enter. Depending on pickerType, it saves the wheel,
 * reads the chosen value back from AppState, checks it and copies it into the screen's fields. It
 * then redraws all eight value views and dismisses the dialog. A rejected value shows a toast and
 * returns early, which leaves the dialog open and every field unchanged. Codes 0 to 4 stand for
 * date, time, systolic, diastolic and pulse.
 */
package com.ralvalix.bloodpressure;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import com.ralvalix.app.AppState;

final class DateTimePickConfirmListener implements View.OnClickListener {
   private final Dialog dialog;
   private BtBp_Enter enter;

   DateTimePickConfirmListener(BtBp_Enter enter, Dialog dialog) {
      this.enter = enter;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      DecimalFormat twoDigits = new DecimalFormat("00");
      if(this.enter.pickerType == 0) {
         this.enter.wheelView.saveDate();
         String today = (new SimpleDateFormat("yyyy-MM-dd")).format(new Date());
         // a date after today is rejected
         if(com.ralvalix.jkezt.utils.DateUtils.compareDate((new StringBuilder(String.valueOf(AppState.startYear))).append("-").append(AppState.startMonth).append("-").append(AppState.startDay).toString(), today, "yyyy-MM-dd") > 0) {
            Toast.makeText(this.enter, "请选择当前日期或今天之前的日期!", Toast.LENGTH_SHORT).show();
            return;
         }

         this.enter.year = AppState.startYear;
         // AppState.startMonth is 1-based, but month is kept 0-based and monthText adds the 1
         // back. So startMonth 3 gives month 2 and the text "03".
         this.enter.month = AppState.startMonth - 1;
         this.enter.dayOfMonth = AppState.startDay;
         this.enter.yearText = (new StringBuilder(String.valueOf(this.enter.year))).toString();
         this.enter.monthText = twoDigits.format(this.enter.month + 1);
         // The day text gets the same two-digit padding, so day 5 becomes "05".
         this.enter.day = twoDigits.format(this.enter.dayOfMonth);
      } else if(this.enter.pickerType == 1) {
         this.enter.wheelView.saveTime();
         // The time check combines the picked date parts with reminderFlag as the hour and
         // notifyFlag as the minute. It compares them against the current time to the minute.
         String now = (new SimpleDateFormat("yyyy-MM-dd HH:mm")).format(new Date());
         // a time after now is rejected
         if(com.ralvalix.jkezt.utils.DateUtils.compareDate((new StringBuilder(String.valueOf(AppState.startYear))).append("-").append(AppState.startMonth).append("-").append(AppState.startDay).append(" ").append(AppState.reminderFlag).append(":").append(AppState.notifyFlag).toString(), now, "yyyy-MM-dd HH:mm") > 0) {
            Toast.makeText(this.enter, "请选择当前时间或现在之前的时间!", Toast.LENGTH_SHORT).show();
            return;
         }

         this.enter.hourOfDay = AppState.reminderFlag;
         this.enter.minuteOfHour = AppState.notifyFlag;
         // Hour and minute are shown as two digits, so 9 and 5 appear as "09" and "05".
         this.enter.hour = twoDigits.format(this.enter.hourOfDay);
         this.enter.minute = twoDigits.format(this.enter.minuteOfHour);
      } else if(this.enter.pickerType == 2) {
         this.enter.wheelView.saveNumber();
         // The three wheels are the hundreds, tens and units digits. 1, 2, 0 gives 120, which is
         // accepted. 0, 2, 5 gives 25 and 2, 6, 0 gives 260, and both are rejected, since only 30
         // to 255 inclusive pass.
         int value = AppState.lowSysLimit * 100 + AppState.lowDiaLimit * 10 + AppState.lowUnit;
         if(value > 255 || value < 30) {
            Toast.makeText(this.enter, "请选择30~255之间的数据", Toast.LENGTH_SHORT).show();
            return;
         }

         this.enter.systolicValue = value;
      } else if(this.enter.pickerType == 3) {
         this.enter.wheelView.saveNumber();
         // Same three-digit rule and range as for systolic, here for the diastolic value.
         int value = AppState.lowSysLimit * 100 + AppState.lowDiaLimit * 10 + AppState.lowUnit;
         if(value > 255 || value < 30) {
            Toast.makeText(this.enter, "请选择30~255之间的数据", Toast.LENGTH_SHORT).show();
            return;
         }

         this.enter.diastolicValue = value;
      } else if(this.enter.pickerType == 4) {
         this.enter.wheelView.saveNumber();
         // Same three-digit rule and range, here for the pulse value.
         int value = AppState.lowSysLimit * 100 + AppState.lowDiaLimit * 10 + AppState.lowUnit;
         if(value > 255 || value < 30) {
            Toast.makeText(this.enter, "请选择30~255之间的数据", Toast.LENGTH_SHORT).show();
            return;
         }

         this.enter.pulseValue = value;
      }

      // Every view is refreshed from the fields, so values this pick did not change are redrawn as
      // they were. An unknown pickerType only refreshes the views and dismisses the dialog.
      this.enter.yearView.setText((new StringBuilder(String.valueOf(this.enter.yearText))).append("年").toString());
      this.enter.monthView.setText((new StringBuilder(String.valueOf(this.enter.monthText))).append("月").toString());
      this.enter.dayView.setText((new StringBuilder(String.valueOf(this.enter.day))).append("日").toString());
      this.enter.hourView.setText(this.enter.hour);
      this.enter.minuteView.setText(this.enter.minute);
      this.enter.systolicView.setText((new StringBuilder(String.valueOf(this.enter.systolicValue))).toString());
      this.enter.diastolicView.setText((new StringBuilder(String.valueOf(this.enter.diastolicValue))).toString());
      this.enter.pulseView.setText((new StringBuilder(String.valueOf(this.enter.pulseValue))).toString());
      this.dialog.dismiss();
   }
}
