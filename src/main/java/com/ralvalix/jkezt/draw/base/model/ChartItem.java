/*
 * Mutable holder for one chart point, which the trend views fill in getCurrentData. Every field
 * starts as null or 0. getState and getLevel read the same int. The second value and second unit
 * stay null unless a caller sets them, and none of the charts shown here does.
 */
package com.ralvalix.jkezt.draw.base.model;

/**
 * 趋势图上一个点的数据: 数值、单位、时间和等级(state/level 是同一个值)
 */
public class ChartItem {
	private String value;
	private String unit;
	private String time;
	private int state;
	private String secondValue;
	private String secondUnit;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public int getState() {
		return state;
	}

	public int getLevel() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getSecondValue() {
		return secondValue;
	}

	public void setSecondValue(String secondValue) {
		this.secondValue = secondValue;
	}

	public String getSecondUnit() {
		return secondUnit;
	}

	public void setSecondUnit(String secondUnit) {
		this.secondUnit = secondUnit;
	}
}
