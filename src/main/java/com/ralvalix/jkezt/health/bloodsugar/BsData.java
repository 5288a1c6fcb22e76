/*
 * Serializable bean for one glucose reading, which BsInputUploadCallback returns to the caller
 * inside a Bundle. Because the aliases share fields, a write under one name is read back under
 * every other. For example, setBs("5.6") makes getValue, getBds and getResult all return "5.6",
 * and a later setRes overwrites it for all of them. Some fields, such as rowId, deviceInfo and
 * deviceMac, have only a setter here.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import java.io.Serializable;

/**
 * 一条血糖记录，对应 bs 表的一行。
 * Several callers name the same value differently (res/value/bs/bds, time/date/createTime,
 * timeType/mealType/mensType, the upload parameters msgType/voiceType/facilityType/factory/
 * facilityModel for the device columns); those names are accessors of one field, listed under it.
 */
public class BsData implements Serializable {

	/**
	 * Kept at 1; if the fields change without changing this number, reading an older serialized
	 * copy may fail or leave fields at their defaults.
	 */
	private static final long serialVersionUID = 1L;

	private Integer rowId;// 本地表自增的 _id
	private String res;// 血糖值
	private String time;// 测量时间
	private int week;// 星期
	private int upload;// 是否已上传到服务器: 0 未上传, 1 已上传
	private int timeType;// 测量时段: 1 餐后, 2 餐前, 3 睡前, 4 凌晨
	private int resType;// 结果类别, 即血糖状态
	private String bsId;// 记录id, 以服务器返回的ID为主
	private int commMode;// 通信方式
	private int fac;// 厂商
	private int meaMode;// 测量模式
	private int realRec;// 是否是真实接收
	private String productMode;// 产品型号
	private int selected;// 列表中是否被选中: 1 已选中
	private String deviceInfo;// 设备名称或序列号
	private String deviceMac;// 设备地址

	/**
	 * The local row id, set by BsDao. The String overload sets the record id.
	 */
	public void setId(Integer rowId) {
		this.rowId = rowId;
	}

	public String getRes() {
		return res;
	}

	public void setRes(String res) {
		this.res = res;
	}

	public String getValue() {
		return res;
	}

	public void setValue(String value) {
		this.res = value;
	}

	public void setBs(String bs) {
		this.res = bs;
	}

	public String getBds() {
		return res;
	}

	public String getResult() {
		return res;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getDate() {
		return time;
	}

	public void setDate(String date) {
		this.time = date;
	}

	public String getCreateTime() {
		return time;
	}

	public void setCreateTime(String createTime) {
		this.time = createTime;
	}

	public String getMeasureTime() {
		return time;
	}

	public void setMeasureTime(String measureTime) {
		this.time = measureTime;
	}

	public int getWeek() {
		return week;
	}

	public void setWeek(int week) {
		this.week = week;
	}

	/**
	 * setWeek, setWeekday and setWeekDay all write the same week field, and getWeek reads it.
	 */
	public void setWeekday(int weekday) {
		this.week = weekday;
	}

	public void setWeekDay(int weekDay) {
		this.week = weekDay;
	}

	public int getUpload() {
		return upload;
	}

	public void setUpload(int upload) {
		this.upload = upload;
	}

	/**
	 * Same field as setUpload; per the field note, 0 means not uploaded and 1 means uploaded.
	 */
	public void setUploadState(int uploadState) {
		this.upload = uploadState;
	}

	public int getTimeType() {
		return timeType;
	}

	public void setTimeType(int timeType) {
		this.timeType = timeType;
	}

	public int getMealType() {
		return timeType;
	}

	public void setMealType(int mealType) {
		this.timeType = mealType;
	}

	public int getMensType() {
		return timeType;
	}

	public void setMensType(int mensType) {
		this.timeType = mensType;
	}

	public int getResType() {
		return resType;
	}

	public void setResType(int resType) {
		this.resType = resType;
	}

	/**
	 * getState, setState and setStatus all alias resType. GlucoseThreadView copies getState into
	 * ChartItem, and that value picks the icon key 0 to 3.
	 */
	public int getState() {
		return resType;
	}

	public void setState(int state) {
		this.resType = state;
	}

	public void setStatus(int status) {
		this.resType = status;
	}

	public String getBsId() {
		return bsId;
	}

	public void setBsId(String bsId) {
		this.bsId = bsId;
	}

	public String getId() {
		return bsId;
	}

	/**
	 * Writes bsId, the same field getBsId and getId return; the Integer overload writes rowId
	 * instead.
	 */
	public void setId(String id) {
		this.bsId = id;
	}

	public int getCommMode() {
		return commMode;
	}

	public void setCommMode(int commMode) {
		this.commMode = commMode;
	}

	public int getMsgType() {
		return commMode;
	}

	public int getFac() {
		return fac;
	}

	public void setFac(int fac) {
		this.fac = fac;
	}

	public int getFactory() {
		return fac;
	}

	public int getMeaMode() {
		return meaMode;
	}

	public void setMeaMode(int meaMode) {
		this.meaMode = meaMode;
	}

	public int getFacilityType() {
		return meaMode;
	}

	public int getRealRec() {
		return realRec;
	}

	public void setRealRec(int realRec) {
		this.realRec = realRec;
	}

	public int getVoiceType() {
		return realRec;
	}

	public String getProductMode() {
		return productMode;
	}

	public void setProductMode(String productMode) {
		this.productMode = productMode;
	}

	public String getFacilityModel() {
		return productMode;
	}

	/**
	 * Writes productMode, so getProductMode and getFacilityModel return the value set here.
	 */
	public void setDeviceModel(String deviceModel) {
		this.productMode = deviceModel;
	}

	/**
	 * This is the only reader of selected; there is no getSelected.
	 */
	public int getBigFlag() {
		return selected;
	}

	public void setSelected(int selected) {
		this.selected = selected;
	}

	public void setDeviceInfo(String deviceInfo) {
		this.deviceInfo = deviceInfo;
	}

	public void setDeviceMac(String deviceMac) {
		this.deviceMac = deviceMac;
	}
}
