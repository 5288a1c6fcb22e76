/*
 * Sets up the picker's wheels on the given view, each backed by a NumberAdapter whose item 0 is
 * the wheel's minimum, and writes the chosen values into AppState. An init method must run before
 * its matching save or commit, since those read first to fourth. screenHeight must be set first,
 * because text size is derived from it. The date picker rebuilds the day wheel whenever the year
 * or month changes, so the day range follows the month's length.
 */
package com.ralvalix.wheelView;

import android.view.View;

import java.util.Calendar;

import com.ralvalix.account.R;
import com.ralvalix.app.AppState;

/**
 * 选择对话框里的滚轮：日期（年、月、日）、时间（时、分）或三位数（百、十、个位）。
 * 确认时把选中的值写入 AppState：日期 startYear/startMonth/startDay，时间 reminderFlag/notifyFlag，
 * 数字 lowSysLimit/lowDiaLimit/lowUnit，体重另加 weightOnes（个位）与 sugarMode（小数位），
 * 血糖值 heartRateMode/tempMode/sugarMode（十位、个位、小数位）。
 */
public class WheelDialog {
	static final int START_YEAR = 1900, END_YEAR = 2100;
	public int screenHeight;
	private View view;
	private WheelView first, second, third, fourth;

	public WheelDialog(View view) {
		this.view = view;
	}

	/**
	 * Positions are indexes, so the value is shifted by min: year 2024 on a wheel starting at 1900
	 * is item 124.
	 */
	private WheelView wheel(int id, int min, int max, int current, String label) {
		WheelView wheel = (WheelView) view.findViewById(id);
		wheel.setAdapter(new NumberAdapter(min, max));
		wheel.setLabel(label);
		wheel.setCurrentItem(current - min);
		// Integer division: screenHeight 1920 gives 19 * 3 = 57, and any height under 100 gives 0.
		wheel.textSize = screenHeight / 100 * 3;
		return wheel;
	}

	// month 从 0 起
	public void initDatePicker(int year, int month, int day) {
		// month is zero-based as in Calendar, so the wheel shows month + 1, while daysOf takes it
		// unchanged.
		first = wheel(R.id.wheel_first, START_YEAR, END_YEAR, year, "年");
		second = wheel(R.id.wheel_second, 1, 12, month + 1, "月");
		third = wheel(R.id.wheel_third, 1, daysOf(year, month), day, "日");
		OnWheelChangedListener days = new OnWheelChangedListener() {
			public void onChanged(int newValue) {
				// second's item equals month - 1, which is Calendar's zero-based month. The day is
				// clamped to the new length: day 31 moved to a 28-day February becomes 28, item
				// 27.
				int max = daysOf(START_YEAR + first.getCurrentItem(), second.getCurrentItem());
				int current = Math.min(third.getCurrentItem() + 1, max);
				third.setAdapter(new NumberAdapter(1, max));
				third.setCurrentItem(current - 1);
			}
		};
		// Only the year and month wheels trigger the rebuild; the day wheel has no listener.
		first.addChangingListener(days);
		second.addChangingListener(days);
	}

	/**
	 * Setting day 1 stops the current day from rolling the calendar into the next month (a 31st
	 * would). Month 1 of a leap year then gives 29.
	 */
	static int daysOf(int year, int month) {
		Calendar calendar = Calendar.getInstance();
		calendar.set(year, month, 1);
		return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	public void initTimePicker(int hour, int minute) {
		first = wheel(R.id.wheel_first, 0, 23, hour, "时");
		second = wheel(R.id.wheel_second, 0, 59, minute, "分");
		// Cyclic wheels lift the 0 bound that onFling applies to non-cyclic wheels.
		first.setCyclic(true);
		second.setCyclic(true);
	}

	/**
	 * Rebuilds both wheels with new adapters rather than just moving them.
	 */
	public void setTime(int hour, int minute) {
		initTimePicker(hour, minute);
	}

	public void initNumberPicker(int hundreds, int tens, int units) {
		// Digit wheels run 0 to 9, so each index equals its digit and the save methods need no
		// offset.
		first = wheel(R.id.wheel_first, 0, 9, hundreds, null);
		second = wheel(R.id.wheel_second, 0, 9, tens, null);
		third = wheel(R.id.wheel_third, 0, 9, units, null);
	}

	public void initValuePicker(int hundreds, int tens, int units) {
		initNumberPicker(hundreds, tens, units);
	}

	// 体重：百、十、个位与小数位
	public void initWeightPicker(int hundreds, int tens, int units, int tenths) {
		initNumberPicker(hundreds, tens, units);
		fourth = wheel(R.id.wheel_fourth, 0, 9, tenths, null);
	}

	public void saveDate() {
		AppState.startYear = START_YEAR + first.getCurrentItem();
		AppState.startMonth = second.getCurrentItem() + 1;
		AppState.startDay = third.getCurrentItem() + 1;
	}

	public void commitDate() {
		saveDate();
	}

	public void saveTime() {
		// Indexes equal hour and minute because both wheels start at 0.
		AppState.reminderFlag = first.getCurrentItem();
		AppState.notifyFlag = second.getCurrentItem();
	}

	public void commitTime() {
		saveTime();
	}

	public void saveNumber() {
		AppState.lowSysLimit = first.getCurrentItem();
		AppState.lowDiaLimit = second.getCurrentItem();
		AppState.lowUnit = third.getCurrentItem();
	}

	/**
	 * saveNumber also overwrites the three number fields. Digits 0,7,2,5 store weightOnes 2 and
	 * sugarMode 5.
	 */
	public void confirmWeight() {
		saveNumber();
		AppState.weightOnes = AppState.lowUnit;
		AppState.sugarMode = fourth.getCurrentItem();
	}

	/**
	 * Reads the first three wheels only.
	 */
	public void commitValue() {
		AppState.heartRateMode = first.getCurrentItem();
		AppState.tempMode = second.getCurrentItem();
		AppState.sugarMode = third.getCurrentItem();
	}

	static final class NumberAdapter implements WheelAdapter {
		private int min, max;

		NumberAdapter(int min, int max) {
			this.min = min;
			this.max = max;
		}

		/**
		 * Inclusive range: 1 to 12 gives 12 items.
		 */
		public int getItemsCount() {
			return max - min + 1;
		}

		public String getItem(int index) {
			// An index outside the range gives null rather than throwing.
			return index < 0 || index >= getItemsCount() ? null : String.valueOf(min + index);
		}

		public int getMaximumLength() {
			// Digit count of max, e.g. 2100 gives 4; for these non-negative ranges max has the
			// most digits.
			return String.valueOf(max).length();
		}
	}
}
