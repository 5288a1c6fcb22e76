/*
 * Holds one row of the drug library table as a mutable bean of eight String fields with final
 * getters and setters, filled by DrugLibrary.findAll.
 */
package com.ralvalix.db;

/**
 * 
 * @Description: 药品库记录
 */
public final class DrugRecord {

	/**
	 * keyId comes from the keyid column; the table's _id is not carried in this object.
	 */
	private String keyId;
	private String userId;
	private String userType;
	private String drugName;// 药品名称
	private String usage;// 用法
	private String state;// 状态
	private String memo;// 备注
	/**
	 * createTime is kept as the raw column text and is not parsed into a date.
	 */
	private String createTime;//生成时间

	public final String getKeyId() {
		return keyId;
	}

	public final void setKeyId(String keyId) {
		this.keyId = keyId;
	}

	public final String getUserId() {
		return userId;
	}

	public final void setUserId(String userId) {
		this.userId = userId;
	}

	public final String getUserType() {
		return userType;
	}

	public final void setUserType(String userType) {
		this.userType = userType;
	}

	public final String getDrugName() {
		return drugName;
	}

	public final void setDrugName(String drugName) {
		this.drugName = drugName;
	}

	public final String getUsage() {
		return usage;
	}

	public final void setUsage(String usage) {
		this.usage = usage;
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

	public final String getCreateTime() {
		return createTime;
	}

	public final void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

}
