/*
 * Mutable state of the temperature entry form, filled by the dialog listeners; no field is checked
 * or combined here.
 */
package com.ralvalix.jkezt.health.temperature;

/**
 * 体温录入界面当前选定的日期、时间和体温
 */
final class TptInputData {
	private String date;
	private String time;
	private String dateTime;
	private float value;

	String getDate() {
		return date;
	}

	void setDate(String date) {
		this.date = date;
	}

	String getTime() {
		return time;
	}

	void setTime(String time) {
		this.time = time;
	}

	String getDateTime() {
		return dateTime;
	}

	void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}

	float getValue() {
		return value;
	}

	void setValue(float value) {
		this.value = value;
	}

	/**
	 * Same field as getValue, returned as the float parsed by TptValueSetListener.
	 */
	float getTemperature() {
		return value;
	}
}
