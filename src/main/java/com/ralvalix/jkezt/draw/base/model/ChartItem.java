package com.ralvalix.jkezt.draw.base.model;

/**
 * 走势图上一个点的数据：数值、单位、时间和等级
 */
public class ChartItem {
	private String value;
	private String unit;
	private String time;
	private int state;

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
}
