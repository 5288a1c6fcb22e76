/*
 * Holds one plan row as a mutable bean of ten String fields with final getters and setters;
 * PlanCollection fills it column by column and inserts it back in the same order.
 */
package com.ralvalix.db;

/**
 * 方案记录
 *
 */
public final class PlanItem {

	/**
	 * keyId comes from the keyid column; the table's _id is not stored here.
	 */
	private String keyId;
	private String userType;// 用户类型
	private String healthType;// 监测类型
	private String planName;// 方案名称
	private String curFlag;// 方案状态
	/**
	 * weeks and nowWeeks are text, so progress checks such as current week against plan length
	 * need parsing by the caller.
	 */
	private String weeks;// 方案周期
	private String nowWeeks;// 第几周
	private String planType;// 方案类型
	/**
	 * flag and times map to the flag and times columns; no format is enforced here.
	 */
	private String flag;
	private String times;

	public final String getKeyId() {
		return keyId;
	}

	public final void setKeyId(String keyId) {
		this.keyId = keyId;
	}

	public final String getUserType() {
		return userType;
	}

	public final void setUserType(String userType) {
		this.userType = userType;
	}

	public final String getHealthType() {
		return healthType;
	}

	public final void setHealthType(String healthType) {
		this.healthType = healthType;
	}

	public final String getPlanName() {
		return planName;
	}

	public final void setPlanName(String planName) {
		this.planName = planName;
	}

	public final String getCurFlag() {
		return curFlag;
	}

	public final void setCurFlag(String curFlag) {
		this.curFlag = curFlag;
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

	public final String getPlanType() {
		return planType;
	}

	public final void setPlanType(String planType) {
		this.planType = planType;
	}

	public final String getFlag() {
		return flag;
	}

	public final void setFlag(String flag) {
		this.flag = flag;
	}

	public final String getTimes() {
		return times;
	}

	public final void setTimes(String times) {
		this.times = times;
	}

}
