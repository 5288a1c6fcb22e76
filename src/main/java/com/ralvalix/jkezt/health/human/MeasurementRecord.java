/*
 * Holds the date, time of day, combined date-time and weight of one entry being edited on the
 * HumanInput screen, with no checks or conversion; paired accessors such as getDate and
 * getMeasureDate read or write the same field.
 */
package com.ralvalix.jkezt.health.human;

/**
 * 手动录入中正在编辑的一条体重: 日期、时刻、体重
 */
final class MeasurementRecord {
	final HumanInput humaninput;
	private String date;// 如 2016-05-01
	private String time;// 如 08:30
	/**
	 * Set only through setDateTime; nothing here builds it from date and time.
	 */
	private String dateTime;// 日期和时刻
	private float weight;

	MeasurementRecord(HumanInput humaninput, byte unused) {
		this.humaninput = humaninput;
	}

	String getDate() {
		return date;
	}

	String getMeasureDate() {
		return date;
	}

	void setDate(String date) {
		this.date = date;
	}

	String getTime() {
		return time;
	}

	String getMeasureHour() {
		return time;
	}

	void setTime(String time) {
		this.time = time;
	}

	void setMeasureTime(String time) {
		this.time = time;
	}

	String getDateTime() {
		return dateTime;
	}

	void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}

	float getWeight() {
		return weight;
	}

	float getMeasureWeight() {
		return weight;
	}

	void setWeight(float weight) {
		this.weight = weight;
	}
}
