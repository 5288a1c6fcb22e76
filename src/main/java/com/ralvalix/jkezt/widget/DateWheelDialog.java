/*
 * Dialog with year, month and day wheels that opens on today's date and reports the chosen year
 * and month to a DateSelectListener when the confirm view is clicked. onCreate inflates a portrait
 * or landscape layout and, on first creation, seeds the selection from the calendar. It then fills
 * the string lists and hands each one to a DateWheelAdapter along with its starting index. The day
 * count comes from updateDays, which has to run before fillDays so the day wheel gets the right
 * length. Change and scroll listeners receive this dialog and are attached after every wheel has
 * its adapter and current item.
 */
package com.ralvalix.jkezt.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvalix.account.R;
import com.ralvalix.jkezt.wheel.widget.views.WheelView;

import java.util.ArrayList;
import java.util.Calendar;

public final class DateWheelDialog extends Dialog implements View.OnClickListener {
    private WheelView yearWheel;
    private WheelView monthWheel;
    private WheelView dayWheel;
    private TextView sureView;
    private TextView cancelView;
    private DateSelectListener dateSelectListener;
    /**
     * The adapters and selected values are package-private, so the same-package adapters and
     * listeners built in onCreate, each handed this dialog, can reach them.
     */
    DateWheelAdapter yearAdapter;
    DateWheelAdapter monthAdapter;
    String selectedYear;
    String selectedMonth;
    DateWheelAdapter dayAdapter;
    String selectedDay;
    /**
     * Length of the day list; updateDays writes it and onCreate reads it when filling the day
     * wheel.
     */
    private int dayCount;
    /**
     * Text sizes for the item matching the current selection and for every other item; see
     * highlightItem.
     */
    private int bigTextSize = 24;
    private int smallTextSize = 14;
    private ArrayList years = new ArrayList();
    private ArrayList months = new ArrayList();
    private ArrayList days = new ArrayList();
    private int currentYear;
    private int currentMonth;
    private int currentDay;
    /**
     * Set on the first onCreate, so any later creation keeps the stored current year, month and
     * day instead of reading the calendar again.
     */
    private boolean initialized = false;
    private Context context;
    private boolean showDay = false;
    /**
     * The year wheel runs from 1950 to this value inclusive, which is 151 entries.
     */
    private final int maxYear = 2100;
    private final int monthCount = 12;
    /**
     * 0 selects the portrait layout; any other value selects the landscape layout.
     */
    private int layoutType = 0;

    public DateWheelDialog(Context context, boolean withDay, int layoutType) {
        super(context, R.style.LsJkezHealthDialog);
        this.currentYear = getCurrentYear();
        this.currentMonth = getCurrentMonth();
        this.currentDay = getCurrentDay();
        this.context = context;
        this.showDay = false;
        this.layoutType = layoutType;
    }

    private void fillYears() {
        for (int i = 1950; i <= maxYear; i++) {
            years.add("" + i);

        }
    }

    /**
     * Rebuilds the day list as the strings "1" up to monthDays; a count of zero or less leaves the
     * list empty.
     */
    private void fillDays(int monthDays) {
        days.clear();
        for (int i = 1; i <= monthDays; i++) {
            days.add("" + i);
        }
    }

    /**
     * Sets dayCount to the month's length by the Gregorian leap rule: a year divisible by 4 but
     * not by 100, or divisible by 400, gives February 29 days, so a year divisible by 100 but not
     * by 400 gets 28. A month outside 1 to 12 hits continue on every pass and leaves dayCount as
     * it was.
     */
    private void updateDays(int year, int month) {
        int monthDays = 0;
        boolean leapYear = (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;

        for (int i = 1; i <= 12; i++) {
            switch (month) {
                case 1:
                case 3:
                case 5:
                case 7:
                case 8:
                case 10:
                case 12:
                    monthDays = 31;
                    break;
                case 2:
                    monthDays = leapYear ? 29 : 28;
                    break;
                case 4:
                case 6:
                case 9:
                case 11:
                    monthDays = 30;
                    break;
                default:
                    continue;
            }
            dayCount = monthDays;
        }
        // the current month only offers days up to today
        if (year == getCurrentYear() && month == getCurrentMonth()) {
            // For example, on the 9th of the current month dayCount becomes 9, whatever the
            // month's full length is.
            dayCount = getCurrentDay();
        }
    }

    /**
     * Maps a year to its position in the year list, which is the year minus 1950 (1975 gives 25);
     * a year outside the range returns 151, one past the last index.
     */
    private int getYearIndex(int year) {
        int index = 0;

        for (int i = 1950; i <= maxYear; i++) {
            if (i == year) {
                return index;
            }

            ++index;
        }

        return index;
    }

    private void fillMonths() {
        months.clear();
        for (int i = 1; i <= monthCount; i++) {
            months.add("" + i);
        }
    }

    private static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * Apart from returning the month minus one (3 gives 2), this recomputes dayCount for
     * currentYear via updateDays. Month 12 runs the loop, which stops at 11, to its end and
     * returns 11, and so does any out-of-range month.
     */
    private int getMonthIndex(int month) {
        updateDays(currentYear, month);
        int index = 0;

        for (int i = 1; i < monthCount; i++) {
            if (month == i) {
                return index;
            }

            ++index;
        }

        return index;
    }

    private static int getCurrentMonth() {
        // Calendar.MONTH counts from 0, so 1 is added to give 1 to 12.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    private static int getCurrentDay() {
        // Calendar.DATE is the day of the month, counted from 1.
        return Calendar.getInstance().get(Calendar.DATE);
    }

    public final void setOnDateSelectListener(DateSelectListener listener) {
        this.dateSelectListener = listener;
    }

    /**
     * Items are matched by their displayed text, so every view whose label equals the name is
     * enlarged and all the others are shrunk.
     */
    public final void highlightItem(String nameOfCurrentItem, DateWheelAdapter adapter) {
        ArrayList views = adapter.getItemViews();
        int i = 0;

        for (int size = views.size(); i < size; ++i) {
            TextView item = (TextView) views.get(i);
            if (nameOfCurrentItem.equals(item.getText().toString())) {
                item.setTextSize((float) this.bigTextSize);
            } else {
                item.setTextSize((float) this.smallTextSize);
            }
        }

    }

    @Override
    public final void onClick(View view) {
        // Only the year and month are passed on, and the dialog closes whether or not a listener
        // is set.
        if (view == this.sureView) {
            if (this.dateSelectListener != null) {
                this.dateSelectListener.onDateSelected(this.selectedYear, this.selectedMonth);
            }

            this.dismiss();
        } else if (view == this.cancelView) {
            this.dismiss();
        }

    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(this.layoutType == 0 ? R.layout.ls_jkez_dialog_date : R.layout.ls_jkez_dialog_date_landscape);
        yearWheel = (WheelView) this.findViewById(R.id.wv_year);
        monthWheel = (WheelView) this.findViewById(R.id.wv_month);
        dayWheel = (WheelView) this.findViewById(R.id.wv_day);
        sureView = (TextView) this.findViewById(R.id.tv_sure);
        cancelView = (TextView) this.findViewById(R.id.tv_cancel);
        sureView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        RelativeLayout dayView = (RelativeLayout) this.findViewById(R.id.rl_day);
        // With showDay false the day column is hidden, but its wheel is still filled and wired
        // below.
        if (!this.showDay) {
            dayView.setVisibility(View.GONE);
        }
        int year;
        int month;
        int day;

        if (!this.initialized) {
            year = getCurrentYear();
            month = getCurrentMonth();
            day = getCurrentDay();
            this.selectedYear = "" + year;
            this.selectedMonth = "" + month;
            this.selectedDay = "" + day;
            this.initialized = true;
            this.currentYear = year;
            this.currentMonth = month;
            this.currentDay = day;
            // Sets dayCount for the month the dialog opens on.
            this.updateDays(this.currentYear, this.currentMonth);
        }

        this.fillYears();
        int yearIndex = this.getYearIndex(this.currentYear);
        this.yearAdapter = new DateWheelAdapter(this, this.context, this.years, yearIndex, this.bigTextSize, this.smallTextSize);
        this.yearWheel.setVisibleItems(5);
        this.yearWheel.setViewAdapter(this.yearAdapter);
        this.yearWheel.setCurrentItem(yearIndex);
        this.fillMonths();
        // yearIndex is reused to hold the month index; getMonthIndex also reruns updateDays, so
        // dayCount is current before fillDays.
        yearIndex = this.getMonthIndex(this.currentMonth);
        this.monthAdapter = new DateWheelAdapter(this, this.context, this.months, yearIndex, this.bigTextSize, this.smallTextSize);
        this.monthWheel.setVisibleItems(5);
        this.monthWheel.setViewAdapter(this.monthAdapter);
        this.monthWheel.setCurrentItem(yearIndex);
        this.fillDays(this.dayCount);
        // Day positions are the day minus one, so today is preselected; on first creation the
        // current month is capped at today, which makes today the last entry.
        this.dayAdapter = new DateWheelAdapter(this, this.context, this.days, this.currentDay - 1, this.bigTextSize, this.smallTextSize);
        this.dayWheel.setVisibleItems(5);
        this.dayWheel.setViewAdapter(this.dayAdapter);
        this.dayWheel.setCurrentItem(this.currentDay - 1);
        this.yearWheel.addChangingListener(new YearChangedListener(this));
        this.yearWheel.addScrollingListener(new YearScrollListener(this));
        this.monthWheel.addChangingListener(new MonthChangedListener(this));
        this.monthWheel.addScrollingListener(new MonthScrollListener(this));
        this.dayWheel.addChangingListener(new DayChangedListener(this));
        this.dayWheel.addScrollingListener(new DayScrollListener(this));
    }
}
