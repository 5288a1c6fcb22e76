package com.ralvalix.jkezt.draw.base.model;

/**
 * 曲线上的一个点：数值(及第二个数值)、单位、测量时间和等级
 */
public class ChartItem {
	private String value;
	private String unit;
	private String secondValue;
	private String secondUnit;
	private String time;
	private int state;// 等级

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

	public void setSecondValue(String secondValue) {
		this.secondValue = secondValue;
	}

	public void setSecondUnit(String secondUnit) {
		this.secondUnit = secondUnit;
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
