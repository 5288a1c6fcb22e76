package com.ralvalix.jkezt.health.human;

import java.io.Serializable;

/**
 * 一条体重记录，对应 humanscale 表的一行。
 * Callers name one value in several ways (time/date/measureTime/createTime, week/weekday,
 * status/state, the upload parameters msgType/voiceType/facilityType/factory/facilityModel for the
 * device columns); those names are accessors of one field, listed under it.
 */
public class HumanData implements Serializable {

	/**
	 * Fixed so that serialized copies, such as those put in a Bundle, stay readable while the
	 * fields are unchanged.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Boxed, so it stays null until set; the int fields below default to 0 instead.
	 */
	private Integer rowId;// 本地表自增的 _id
	private String id;// 记录id, 以服务器返回的ID为主
	private String weight;// 体重 kg
	private String bmi;// BMI
	private String height;// 身高
	private String time;// 测量时间
	private int week;// 星期
	private int upload;// 是否已上传到服务器: 0 未上传, 1 已上传
	/**
	 * Defaults to 0 until set, which is not one of the listed levels.
	 */
	private int status;// BMI 等级(表中的 restype): 1 偏瘦, 2 正常, 3 偏胖, 4 肥胖, 5 重度肥胖
	private int commMode;// 通信方式
	private int fac;// 厂商
	private int meaMode;// 测量模式
	private int realRec;// 是否是真实接收
	private String productMode;// 产品型号
	private int selected;// 列表中是否被选中: 1 已选中
	private String bodyFat;// 体脂率
	private String muscle;// 肌肉
	private String bone;// 骨量
	private String water;// 水分
	private String visFat;// 内脏脂肪

	public Integer getRowId() {
		return rowId;
	}

	public void setRowId(Integer rowId) {
		this.rowId = rowId;
	}

	/**
	 * Returns the same id as getId.
	 */
	public String getRecordId() {
		return id;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * The result text of a weight record is its weight string.
	 */
	public String getResultText() {
		return weight;
	}

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public String getBmi() {
		return bmi;
	}

	public void setBmi(String bmi) {
		this.bmi = bmi;
	}

	public String getHeight() {
		return height;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	/**
	 * getTime, getDate, getMeasureTime, getCreateTime and getTestTime all read this one time
	 * string, so every getter returns whatever was last set.
	 */
	public String getTime() {
		return time;
	}

	public String getDate() {
		return time;
	}

	public String getMeasureTime() {
		return time;
	}

	public String getCreateTime() {
		return time;
	}

	public String getTestTime() {
		return time;
	}

	/**
	 * Each of the four time setters overwrites the same field, and the last call wins.
	 */
	public void setTime(String time) {
		this.time = time;
	}

	public void setDate(String time) {
		this.time = time;
	}

	public void setMeasureTime(String time) {
		this.time = time;
	}

	public void setCreateTime(String time) {
		this.time = time;
	}

	/**
	 * week is shared by getWeek and getWeekday and by setWeek, setWeekday and setDayOfWeek.
	 */
	public int getWeek() {
		return week;
	}

	public int getWeekday() {
		return week;
	}

	public void setWeek(int week) {
		this.week = week;
	}

	public void setWeekday(int week) {
		this.week = week;
	}

	public void setDayOfWeek(int week) {
		this.week = week;
	}

	public int getUpload() {
		return upload;
	}

	/**
	 * setUploadState and setUpload write the same flag.
	 */
	public void setUploadState(int upload) {
		this.upload = upload;
	}

	public void setUpload(int upload) {
		this.upload = upload;
	}

	public int getStatus() {
		return status;
	}

	public int getState() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setState(int status) {
		this.status = status;
	}

	public int getCommMode() {
		return commMode;
	}

	/**
	 * getMsgType, getFactory, getFacilityType, getVoiceType and getFacilityModel return commMode,
	 * fac, meaMode, realRec and productMode respectively.
	 */
	public int getMsgType() {
		return commMode;
	}

	public void setCommMode(int commMode) {
		this.commMode = commMode;
	}

	public int getFac() {
		return fac;
	}

	public int getFactory() {
		return fac;
	}

	public void setFac(int fac) {
		this.fac = fac;
	}

	public int getMeaMode() {
		return meaMode;
	}

	public int getFacilityType() {
		return meaMode;
	}

	public void setMeaMode(int meaMode) {
		this.meaMode = meaMode;
	}

	public int getRealRec() {
		return realRec;
	}

	public int getVoiceType() {
		return realRec;
	}

	public void setRealRec(int realRec) {
		this.realRec = realRec;
	}

	public String getProductMode() {
		return productMode;
	}

	public String getFacilityModel() {
		return productMode;
	}

	public void setProductMode(String productMode) {
		this.productMode = productMode;
	}

	/**
	 * getHighlight and getSelected both report the same selected flag.
	 */
	public int getHighlight() {
		return selected;
	}

	public int getSelected() {
		return selected;
	}

	public void setSelected(int selected) {
		this.selected = selected;
	}

	/**
	 * The body-composition readings below are plain strings, null until set, with no parsing or
	 * range check here.
	 */
	public String getBodyFat() {
		return bodyFat;
	}

	public void setBodyFat(String bodyFat) {
		this.bodyFat = bodyFat;
	}

	public String getMuscle() {
		return muscle;
	}

	public void setMuscle(String muscle) {
		this.muscle = muscle;
	}

	public String getBone() {
		return bone;
	}

	public void setBone(String bone) {
		this.bone = bone;
	}

	public String getWater() {
		return water;
	}

	public void setWater(String water) {
		this.water = water;
	}

	public String getVisFat() {
		return visFat;
	}

	public void setVisFat(String visFat) {
		this.visFat = visFat;
	}
}
