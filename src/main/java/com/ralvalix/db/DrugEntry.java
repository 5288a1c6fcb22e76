/*
 * Holds one medication plan entry as a mutable bean: plan-level fields (name, type, status, length
 * in weeks, current week) and one drug's details (name, dose, unit, times, usage, alert time).
 * Every field is a String with a plain final getter and setter and no validation. Values therefore
 * carry no type checks, and a field stays null until its setter is called.
 */
package com.ralvalix.db;

/**
 * 
 * @Description: 用药方案记录
 */
public final class DrugEntry {
	/**
	 * keyId and id (below) are separate fields; setting one never changes the other.
	 */
	private String keyId;
	private String planName;
	private String userType;
	private String userId;
	private String state;// 状态
	private String memo;// 备注
	/**
	 * flag and curFlag are independent strings; nothing here keeps them consistent with each
	 * other.
	 */
	private String flag;
	private String curFlag;// 方案状态
	private String planType;// 方案类型
	/**
	 * weeks and nowWeeks are text, so any arithmetic such as comparing the current week with the
	 * plan length needs parsing by the caller, and a non-numeric value is accepted as is.
	 */
	private String weeks;// 方案周期
	private String nowWeeks;// 第几周	
	
	private String id;
	private String drugName;// 药品名称
	/**
	 * dose and doseUnit are stored apart, so a caller that shows the dose must join them.
	 */
	private String dose;
	private String doseUnit;
	/**
	 * times is free text; no count or format is enforced here.
	 */
	private String times;
	private String usage;// 用法
	/**
	 * warnTimeDesc is kept as a description string, not a parsed time value.
	 */
	private String warnTimeDesc;//告警时间
	public final String getKeyId() {
		return keyId;
	}
	public final void setKeyId(String keyId) {
		this.keyId = keyId;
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
	public final String getId() {
		return id;
	}
	public final void setId(String id) {
		this.id = id;
	}
	public final String getDrugName() {
		return drugName;
	}
	public final void setDrugName(String drugName) {
		this.drugName = drugName;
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
	public final String getDose() {
		return dose;
	}
	public final void setDose(String dose) {
		this.dose = dose;
	}
	public final String getDoseUnit() {
		return doseUnit;
	}
	public final void setDoseUnit(String doseUnit) {
		this.doseUnit = doseUnit;
	}
	public final String getTimes() {
		return times;
	}
	public final void setTimes(String times) {
		this.times = times;
	}
	public final String getUsage() {
		return usage;
	}
	public final void setUsage(String usage) {
		this.usage = usage;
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
	public final String getWarnTimeDesc() {
		return warnTimeDesc;
	}
	public final void setWarnTimeDesc(String warnTimeDesc) {
		this.warnTimeDesc = warnTimeDesc;
	}

}
