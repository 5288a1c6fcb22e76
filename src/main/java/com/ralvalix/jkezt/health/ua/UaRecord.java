/*
 * Mutable state of the uric acid entry form, all as text: UaDateSureListener sets date and
 * UaValuePickListener sets value; measureTime has its own setter and is not built here from date
 * and time.
 */
package com.ralvalix.jkezt.health.ua;

/**
 * 尿酸录入界面正在编辑的一条记录: 日期、时刻、数值, 以及校验通过后的测量时间
 */
final class UaRecord {
	final UaInput input;
	private String measureTime;
	private String value;
	private String date;
	private String time;

	UaRecord(UaInput input) {
		this.input = input;
	}

	String getMeasureTime() {
		return measureTime;
	}

	void setMeasureTime(String measureTime) {
		this.measureTime = measureTime;
	}

	String getValue() {
		return value;
	}

	void setValue(String value) {
		this.value = value;
	}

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
}
