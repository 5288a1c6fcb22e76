/*
 * Confirms the picker dialog in BtBs_Enter. Mode 0 takes a date, mode 1 a time and mode 2 a
 * glucose value from the wheel values in AppState. A date or time later than now, or a value
 * outside 1.1 to 33.3, shows a toast and returns with the dialog left open. Otherwise the result
 * is stored in BtBs_Enter and all six fields are rewritten from its text values. Then the dialog
 * closes.
 */
package com.ralvalix.bloodglucose;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import com.ralvalix.app.AppState;

final class PickerConfirmListener implements View.OnClickListener {
	private BtBs_Enter enter;
	private final Dialog dialog;

	PickerConfirmListener(BtBs_Enter enter, Dialog dialog) {
		this.enter = enter;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		DecimalFormat twoDigits = new DecimalFormat("00");
		// Each mode first calls its commit method on wheelPicker and then reads AppState, so the
		// commit must come before the reads.
		if (this.enter.pickerMode == 0) {
			this.enter.wheelPicker.commitDate();
			String today = (new SimpleDateFormat("yyyy-MM-dd")).format(new Date());
			// The parts are joined without zero padding, so month 5 day 7 gives a string ending
			// "-5-7".
			String selected = new StringBuilder(String.valueOf(AppState.startYear)).append("-").append(AppState.startMonth).append("-").append(AppState.startDay).toString();
			int compare = com.ralvalix.jkezt.utils.DateUtils.compareDate(selected, today, "yyyy-MM-dd");
			// A positive compare means the chosen day is after today.
			if (compare > 0) {
				Toast.makeText(this.enter, "请选择当前日期或今天之前的日期!", Toast.LENGTH_SHORT).show();
				return;
			}

			this.enter.currentYear = AppState.startYear;
			// currentMonth is kept zero-based: month 5 stores 4, and monthText shows it as "05".
			this.enter.currentMonth = AppState.startMonth - 1;
			this.enter.currentDay = AppState.startDay;
			this.enter.yearText = (new StringBuilder(String.valueOf(this.enter.currentYear))).toString();
			this.enter.monthText = twoDigits.format((long) (this.enter.currentMonth + 1));
			this.enter.dayText = twoDigits.format((long) this.enter.currentDay);
		} else {
            if (this.enter.pickerMode == 1) {
                this.enter.wheelPicker.commitTime();
                String now = (new SimpleDateFormat("yyyy-MM-dd HH:mm")).format(new Date());
                // Hour comes from AppState.reminderFlag and minute from AppState.notifyFlag; the
                // check works to the minute.
                String selected = (new StringBuilder(String.valueOf(AppState.startYear))).append("-").append(AppState.startMonth).append("-").append(AppState.startDay).append(" ").append(AppState.reminderFlag).append(":").append(AppState.notifyFlag).toString();
                int compare = com.ralvalix.jkezt.utils.DateUtils.compareDate(selected, now, "yyyy-MM-dd HH:mm");
                if (compare > 0) {
                    Toast.makeText(this.enter, "请选择当前时间或现在之前的时间!", Toast.LENGTH_SHORT).show();
                    return;
                }

                this.enter.currentHour = AppState.reminderFlag;
                this.enter.currentMinute = AppState.notifyFlag;
                this.enter.hourText = twoDigits.format((long) this.enter.currentHour);
                this.enter.minuteText = twoDigits.format((long) this.enter.currentMinute);
            } else {
                if (this.enter.pickerMode == 2) {
                    this.enter.wheelPicker.commitValue();
                    // The three wheels give tens, units and tenths: 1, 2 and 5 give 10 + 2 + 0.5 =
                    // 12.5.
                    double value = (double) (AppState.heartRateMode * 10) + (double) AppState.tempMode + (double) AppState.sugarMode * 0.1D;
                    // Both ends are allowed: 1.1 and 33.3 pass, 33.4 is rejected.
                    if (value > 33.3D || value < 1.1D) {
                        Toast.makeText(this.enter, "请选择1.1~33.3之间的数据", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    this.enter.bdsValue = value;
                }

            }
		}

		// Every mode, including any mode other than 0 to 2, refreshes all fields, so untouched
		// ones show their existing text.
		TextView textView = this.enter.yearView;
		StringBuilder text = (new StringBuilder(String.valueOf(this.enter.yearText))).append("年");
		textView.setText(text.toString());
		textView = this.enter.monthView;
		text = (new StringBuilder(String.valueOf(this.enter.monthText))).append("月");
		textView.setText(text.toString());
		textView = this.enter.dayView;
		text = (new StringBuilder(String.valueOf(this.enter.dayText))).append("日");
		textView.setText(text.toString());
		this.enter.hourView.setText(this.enter.hourText);
		this.enter.minuteView.setText(this.enter.minuteText);
		// bdsValue is shown with String.valueOf, so 12.5 appears as "12.5".
		this.enter.weightView.setText((new StringBuilder(String.valueOf(this.enter.bdsValue)).toString()));
		this.dialog.dismiss();
	}
}
