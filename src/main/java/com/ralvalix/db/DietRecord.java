/*
 * Plain holder for one diet row. id comes from _id and the other six fields from diet_id through
 * diet_plantype, in the order DietDao reads them, all kept as text.
 */
package com.ralvalix.db;

/**
 * 饮食建议
 */
public final class DietRecord {

	private Integer id;
	private String dietId;
	private String planName;
	private String fit;
	private String notFit;
	/**
	 * curFlag and planType keep the raw text of diet_curflag and diet_plantype; no setter checks
	 * or converts any value, so unset fields stay null.
	 */
	private String curFlag;
	private String planType;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setDietId(String diet_id) {
		this.dietId = diet_id;
	}

	public String getDietId() {
		return this.dietId;
	}

	public void setPlanName(String diet_planname) {
		this.planName = diet_planname;
	}

	public String getPlanName() {
		return this.planName;
	}

	public void setFit(String diet_fit) {
		this.fit = diet_fit;
	}

	public String getFit() {
		return this.fit;
	}

	public void setNotFit(String diet_notfit) {
		this.notFit = diet_notfit;
	}

	public String getNotFit() {
		return this.notFit;
	}

	public void setCurFlag(String diet_curflag) {
		this.curFlag = diet_curflag;
	}

	public String getCurFlag() {
		return this.curFlag;
	}

	public void setPlanType(String diet_plantype) {
		this.planType = diet_plantype;
	}

	public String getPlanType() {
		return this.planType;
	}
}
