/*
 * Holds one weight reading as a mutable bean: weight and BMI text, time, week, upload flag, image
 * type, an id, extra info, and device fields for communication mode, fac, measurement mode,
 * realRec and product model. Each field has a final getter and setter, declared in mixed order.
 * The int fields start at 0, while String and Integer fields start as null until set.
 */
package com.ralvalix.db;

/**
 * @Description: 体重表对象
 */
public final class WeightRecord {

	/**
	 * rowId is an Integer and stays null until set, unlike the int fields below.
	 */
	private Integer rowId;
	/**
	 * weight and bmi are kept as text, so calculations need parsing by the caller.
	 */
	private String weight;// 体重
	private String bmi;
	private String time;
	/**
	 * week defaults to 0, so an unset week cannot be told apart from an explicit 0.
	 */
	private int week = 0;
	/**
	 * upload is a String flag, not a boolean.
	 */
	private String upload;// 是否上传
	/**
	 * imgType also defaults to 0 when never set.
	 */
	private int imgType = 0;
	private String id;
	private String extraInfo;
	/**
	 * commMode, fac, meaMode and realRec are primitives, so they read as 0 when never set.
	 */
	private int commMode;// 通讯方式
	private int fac;
	private int meaMode;// 测量模式
	private int realRec;
	/**
	 * productMode is text here, unlike the int device fields.
	 */
	private String productMode;// 产品型号
	private String height;// 身高（云端记录带来，表中不存）
	public final Integer getRowId() {
		return rowId;
	}
	public final void setWeek(int week) {
		this.week = week;
	}
	public final void setRowId(Integer rowId) {
		this.rowId = rowId;
	}
	public final void setWeight(String weight) {
		this.weight = weight;
	}
	public final String getWeight() {
		return weight;
	}
	public final void setImgType(int imgType) {
		this.imgType = imgType;
	}
	public final void setBmi(String bmi) {
		this.bmi = bmi;
	}
	public final String getBmi() {
		return bmi;
	}
	public final void setCommMode(int commMode){
		this.commMode = commMode;
	}
    public final void setTime(String time) {
        this.time = time;
    }
    public final String getTime() {
        return time;
    }
	public final void setFac(int fac){
		this.fac = fac;
	}
	public final void setUpload(String upload) {
        this.upload = upload;
    }
    public final int getWeek() {
        return week;
    }
	public final void setMeaMode(int meaMode){
		this.meaMode = meaMode;
	}
    public final void setId(String id) {
        this.id = id;
    }
    public final String getUpload() {
        return upload;
    }
	public final void setRealRec(int realRec){
		this.realRec = realRec;
	}
    public final void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }
    public final int getImgType() {
        return imgType;
    }
    public final void setProductMode(String productMode){
    	this.productMode = productMode;
    }
    public final String getId() {
        return id;
    }
    public final String getExtraInfo() {
        return extraInfo;
    }
    public final int getCommMode() {
        return commMode;
    }
    public final int getFac() {
        return fac;
    }
    public final int getMeaMode() {
        return meaMode;
    }
    public final int getRealRec() {
        return realRec;
    }
    public final String getProductMode() {
        return productMode;
    }
    public final String getHeight() {
        return height;
    }
    public final void setHeight(String height) {
        this.height = height;
    }

}
