/*
 * Year and month arrive as strings; callers parse them for arithmetic.
 */
package com.ralvalix.jkezt.widget;

/**
 * 日期选择框确定后回调所选年、月
 */
public interface DateSelectListener {
	void onDateSelected(String year, String month);
}
