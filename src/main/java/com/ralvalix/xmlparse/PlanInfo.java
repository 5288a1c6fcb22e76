/*
 * Mutable holder for one plan parsed by PlanXmlParser, with every scalar kept as text. The parser
 * maps the item's id child to planId and other known children to fields of the same name, but only
 * while no info element is open. Children that are absent leave their fields null.
 */
package com.ralvalix.xmlparse;

import java.util.List;

public final class PlanInfo {
	
	private String planId;
	
	private String planName;
	
	private String userType;
	
	private String userId;
	
	private String state;
	
	private String memo;
	
	private String flag;
	
	private String curFlag;
	
	private String planType;
	
	private String weeks;
	
	private String nowWeeks;
	
	/**
	 * Raw list of DrugInfo objects, set when the item's end tag is reached; for an item with no
	 * info elements it is empty rather than null.
	 */
	private List drugs;

	public final String getPlanId() {
		return planId;
	}

	public final void setPlanId(String planId) {
		this.planId = planId;
	}

	public final String getPlanName() {
		return planName;
	}

	public final void setPlanName(String planName) {
		this.planName = planName;
	}

	public final String getUserType() {
		return userType;
	}

	public final void setUserType(String userType) {
		this.userType = userType;
	}

	public final String getUserId() {
		return userId;
	}

	public final void setUserId(String userId) {
		this.userId = userId;
	}

	public final String getState() {
		return state;
	}

	public final void setState(String state) {
		this.state = state;
	}

	public final String getMemo() {
		return memo;
	}

	public final void setMemo(String memo) {
		this.memo = memo;
	}

	public final String getFlag() {
		return flag;
	}

	public final void setFlag(String flag) {
		this.flag = flag;
	}

	public final String getCurFlag() {
		return curFlag;
	}

	public final void setCurFlag(String curFlag) {
		this.curFlag = curFlag;
	}

	public final String getPlanType() {
		return planType;
	}

	public final void setPlanType(String planType) {
		this.planType = planType;
	}

	public final String getWeeks() {
		return weeks;
	}

	public final void setWeeks(String weeks) {
		this.weeks = weeks;
	}

	public final String getNowWeeks() {
		return nowWeeks;
	}

	public final void setNowWeeks(String nowWeeks) {
		this.nowWeeks = nowWeeks;
	}

	/**
	 * Stores the caller's list itself, so later changes to that list show here.
	 */
	public final void setDrugs(List drugs) {
		this.drugs = drugs;
	}

	public final List getDrugs() {
		return drugs;
	}
	
}
