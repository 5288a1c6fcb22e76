/*
 * Holds the date, time and result typed on the input screen as raw strings, with no parsing or
 * checks. Each value lives in one field behind two accessor names, so setDate and setDateText
 * overwrite each other.
 */
package com.ralvalix.jkezt.health.chol;

/**
 * 手动录入的日期、时间和总胆固醇值
 */
final class InputPresenter {
	final CholInput input;
	private String date;
	private String time;
	private String result;

	InputPresenter(CholInput input) {
		this.input = input;
	}

	String getDate() {
		return date;
	}

	void setDate(String date) {
		this.date = date;
	}

	String getDateText() {
		return date;
	}

	void setDateText(String date) {
		this.date = date;
	}

	String getTime() {
		return time;
	}

	void setTime(String time) {
		this.time = time;
	}

	String getTimeText() {
		return time;
	}

	void setTimeText(String time) {
		this.time = time;
	}

	String getResult() {
		return result;
	}

	/**
	 * Returns the same field as getResult.
	 */
	String getValue() {
		return result;
	}

	void setResult(String result) {
		this.result = result;
	}
}
