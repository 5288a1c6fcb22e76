/*
 * Holds one row of the btscaleass table as plain values. ScaleStore.findById creates an instance
 * and fills it from cursor columns 0 to 18, and callers read it back through the getters. Apart
 * from the id, each statistic is kept as the String the cursor returned, with no parsing or range
 * check, so a null column stays null here. The three groups of six fields repeat the same measures
 * for a week, a month and three months.
 */
package com.ralvalix.db;

/**
 * 体重评估记录（表 btscaleass 的一行）
 */
public class ScaleRecord {
	/**
	 * Filled from column 0 of the row. It is boxed, so on a record built by hand it stays null
	 * until setId is called.
	 */
	private Integer id;
	/**
	 * ScaleStore maps columns 1 to 6 onto this group one by one, from weekSuccessRate to
	 * weekLowest. It does this through the setters by name, so the field order here does not
	 * decide which column feeds which field.
	 */
	private String weekSuccessRate;
	private String weekTestNumber;
	private String weekExcessiveNumber;
	private String weekAvg;
	private String weekHighest;
	private String weekLowest;
	/**
	 * Columns 7 to 12 feed the month group through its six setters, in the same order as the week
	 * group.
	 */
	private String monthSuccessRate;
	private String monthTestNumber;
	private String monthExcessiveNumber;
	private String monthAvg;
	private String monthHighest;
	private String monthLowest;
	/**
	 * Columns 13 to 18 feed the three-month group, and column 18 is the last one ScaleStore reads.
	 */
	private String threeMonthsSuccessRate;
	private String threeMonthsTestNumber;
	private String threeMonthsExcessiveNumber;
	private String threeMonthsAvg;
	private String threeMonthsHighest;
	private String threeMonthsLowest;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getWeekSuccessRate() {
		return weekSuccessRate;
	}

	public void setWeekSuccessRate(String weekSuccessRate) {
		this.weekSuccessRate = weekSuccessRate;
	}

	public String getWeekTestNumber() {
		return weekTestNumber;
	}

	public void setWeekTestNumber(String weekTestNumber) {
		this.weekTestNumber = weekTestNumber;
	}

	public String getWeekExcessiveNumber() {
		return weekExcessiveNumber;
	}

	public void setWeekExcessiveNumber(String weekExcessiveNumber) {
		this.weekExcessiveNumber = weekExcessiveNumber;
	}

	public String getWeekAvg() {
		return weekAvg;
	}

	public void setWeekAvg(String weekAvg) {
		this.weekAvg = weekAvg;
	}

	public String getWeekHighest() {
		return weekHighest;
	}

	public void setWeekHighest(String weekHighest) {
		this.weekHighest = weekHighest;
	}

	public String getWeekLowest() {
		return weekLowest;
	}

	public void setWeekLowest(String weekLowest) {
		this.weekLowest = weekLowest;
	}

	public String getMonthSuccessRate() {
		return monthSuccessRate;
	}

	public void setMonthSuccessRate(String monthSuccessRate) {
		this.monthSuccessRate = monthSuccessRate;
	}

	public String getMonthTestNumber() {
		return monthTestNumber;
	}

	public void setMonthTestNumber(String monthTestNumber) {
		this.monthTestNumber = monthTestNumber;
	}

	public String getMonthExcessiveNumber() {
		return monthExcessiveNumber;
	}

	public void setMonthExcessiveNumber(String monthExcessiveNumber) {
		this.monthExcessiveNumber = monthExcessiveNumber;
	}

	public String getMonthAvg() {
		return monthAvg;
	}

	public void setMonthAvg(String monthAvg) {
		this.monthAvg = monthAvg;
	}

	public String getMonthHighest() {
		return monthHighest;
	}

	public void setMonthHighest(String monthHighest) {
		this.monthHighest = monthHighest;
	}

	public String getMonthLowest() {
		return monthLowest;
	}

	public void setMonthLowest(String monthLowest) {
		this.monthLowest = monthLowest;
	}

	public String getThreeMonthsSuccessRate() {
		return threeMonthsSuccessRate;
	}

	public void setThreeMonthsSuccessRate(String threeMonthsSuccessRate) {
		this.threeMonthsSuccessRate = threeMonthsSuccessRate;
	}

	public String getThreeMonthsTestNumber() {
		return threeMonthsTestNumber;
	}

	public void setThreeMonthsTestNumber(String threeMonthsTestNumber) {
		this.threeMonthsTestNumber = threeMonthsTestNumber;
	}

	public String getThreeMonthsExcessiveNumber() {
		return threeMonthsExcessiveNumber;
	}

	public void setThreeMonthsExcessiveNumber(String threeMonthsExcessiveNumber) {
		this.threeMonthsExcessiveNumber = threeMonthsExcessiveNumber;
	}

	public String getThreeMonthsAvg() {
		return threeMonthsAvg;
	}

	public void setThreeMonthsAvg(String threeMonthsAvg) {
		this.threeMonthsAvg = threeMonthsAvg;
	}

	public String getThreeMonthsHighest() {
		return threeMonthsHighest;
	}

	public void setThreeMonthsHighest(String threeMonthsHighest) {
		this.threeMonthsHighest = threeMonthsHighest;
	}

	public String getThreeMonthsLowest() {
		return threeMonthsLowest;
	}

	public void setThreeMonthsLowest(String threeMonthsLowest) {
		this.threeMonthsLowest = threeMonthsLowest;
	}
}
