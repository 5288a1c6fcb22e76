/*
 * Serializable value object for one blood lipid reading: five value strings, one status int per
 * value, the measure time, upload and selection flags, and device columns. Most fields have
 * several alias accessors that read or write the same field, so any setter overwrites what every
 * alias getter returns. Values are kept as strings, so no parsing or range check happens here.
 * Ints start at 0, and strings and rowId at null until set.
 */
package com.ralvalix.jkezt.health.chol;

import java.io.Serializable;

/**
 * 一条血脂记录，对应 chol 表的一行。res 是总胆固醇，restype 和各 XxxType 列是对应数值的状态。
 * Several callers name the same value differently (res/tc/chol/cholValue, trig/tg, tcHdl/
 * apoplexy/fifthValue, the state of each value as Type/State/Status, the upload parameters
 * msgType/voiceType/facilityType/factory/facilityModel for the device columns); those names are
 * accessors of one field, listed under it.
 */
public class CholData implements Serializable {

	/**
	 * Changing fields without changing this value can break reading back serialized instances.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Integer so an unsaved record can hold null; no getter reads it here.
	 */
	private Integer rowId;// 本地表自增的 _id
	/**
	 * Read through getRes, getTc, getChol, getTotalChol, getCholValue and getValue, and written by
	 * each matching setter.
	 */
	private String res;// 总胆固醇
	private String hdl;// 高密度脂蛋白
	private String ldl;// 低密度脂蛋白
	private String trig;// 甘油三酯
	/**
	 * Also reached as fifthValue and apoplexy; setApoplexy writes this ratio string.
	 */
	private String tcHdl;// 总胆固醇/高密度脂蛋白 比值(第五个值)
	private String time;// 测量时间
	private int week;// 星期
	private int upload;// 是否已上传到服务器: 0 未上传, 1 已上传
	/**
	 * Written by setResType, setTcState, setTcStatus, setTcDisplay, setState and setLevel, so the
	 * latest of these calls wins.
	 */
	private int resType;// 总胆固醇状态
	private int hdlType;// 高密度脂蛋白状态
	private int ldlType;// 低密度脂蛋白状态
	private int trigType;// 甘油三酯状态
	private int tcHdlType;// 比值状态
	private String cholId;// 记录id, 以服务器返回的ID为主
	private int commMode;// 通信方式
	private int fac;// 厂商
	private int meaMode;// 测量模式
	private int realRec;// 是否是真实接收
	private String productMode;// 产品型号
	private int selected;// 列表中是否被选中: 1 已选中
	/**
	 * The four device fields have setters only and are not read back through this class.
	 */
	private String deviceMac;// 设备地址
	private String deviceName;// 设备名称
	private String deviceSn;// 设备序列号
	private String deviceId;// 设备id

	/**
	 * The local row id, set by CholDao. The String overload sets the record id.
	 */
	public void setId(Integer rowId) {
		// An Integer argument writes rowId and a String writes cholId, so a bare null argument is
		// ambiguous and needs a cast.
		this.rowId = rowId;
	}

	public String getRes() {
		return res;
	}

	public void setRes(String res) {
		this.res = res;
	}

	/**
	 * getTc and setTc read and write res, total cholesterol.
	 */
	public String getTc() {
		return res;
	}

	public void setTc(String tc) {
		this.res = tc;
	}

	public String getChol() {
		return res;
	}

	public void setChol(String chol) {
		this.res = chol;
	}

	public String getTotalChol() {
		return res;
	}

	public void setTotalChol(String totalChol) {
		this.res = totalChol;
	}

	public String getCholValue() {
		return res;
	}

	/**
	 * getValue and setValue mean total cholesterol, not any of the other four values.
	 */
	public String getValue() {
		return res;
	}

	public void setValue(String value) {
		this.res = value;
	}

	public String getHdl() {
		return hdl;
	}

	public void setHdl(String hdl) {
		this.hdl = hdl;
	}

	/**
	 * Returns hdl.
	 */
	public String getHdlValue() {
		return hdl;
	}

	public String getLdl() {
		return ldl;
	}

	public void setLdl(String ldl) {
		this.ldl = ldl;
	}

	/**
	 * Returns ldl.
	 */
	public String getLdlValue() {
		return ldl;
	}

	public String getTrig() {
		return trig;
	}

	public void setTrig(String trig) {
		this.trig = trig;
	}

	/**
	 * getTg, setTg, getTrigValue and getTgValue all use trig.
	 */
	public String getTg() {
		return trig;
	}

	public void setTg(String tg) {
		this.trig = tg;
	}

	public String getTrigValue() {
		return trig;
	}

	public String getTgValue() {
		return trig;
	}

	public String getTcHdl() {
		return tcHdl;
	}

	public void setTcHdl(String tcHdl) {
		this.tcHdl = tcHdl;
	}

	/**
	 * getTcHdlValue, getFifthValue and getApoplexy all return tcHdl.
	 */
	public String getTcHdlValue() {
		return tcHdl;
	}

	public String getFifthValue() {
		return tcHdl;
	}

	public String getApoplexy() {
		return tcHdl;
	}

	public void setApoplexy(String apoplexy) {
		this.tcHdl = apoplexy;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	/**
	 * getCreateTime, getMeasureTime and getTestTime return the same string as getTime, so a record
	 * holds only one time.
	 */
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

	public String getTestTime() {
		return time;
	}

	public int getWeek() {
		return week;
	}

	public void setWeek(int week) {
		this.week = week;
	}

	/**
	 * Writes week.
	 */
	public void setDayOfWeek(int dayOfWeek) {
		this.week = dayOfWeek;
	}

	public int getUpload() {
		return upload;
	}

	public void setUpload(int upload) {
		this.upload = upload;
	}

	/**
	 * setUploadStatus and setUploadState also write upload, the 0/1 flag.
	 */
	public void setUploadStatus(int uploadStatus) {
		this.upload = uploadStatus;
	}

	public void setUploadState(int uploadState) {
		this.upload = uploadState;
	}

	public int getResType() {
		return resType;
	}

	public void setResType(int resType) {
		this.resType = resType;
	}

	/**
	 * getCholState and getStatus both return resType.
	 */
	public int getCholState() {
		return resType;
	}

	public void setTcState(int tcState) {
		this.resType = tcState;
	}

	public void setTcStatus(int tcStatus) {
		this.resType = tcStatus;
	}

	public void setTcDisplay(int tcDisplay) {
		this.resType = tcDisplay;
	}

	public int getStatus() {
		return resType;
	}

	public void setState(int state) {
		this.resType = state;
	}

	public void setLevel(int level) {
		this.resType = level;
	}

	public int getHdlType() {
		return hdlType;
	}

	public void setHdlType(int hdlType) {
		this.hdlType = hdlType;
	}

	/**
	 * getHdlState, setHdlState, getHdlStatus and setHdlStatus all use hdlType.
	 */
	public int getHdlState() {
		return hdlType;
	}

	public void setHdlState(int hdlState) {
		this.hdlType = hdlState;
	}

	public int getHdlStatus() {
		return hdlType;
	}

	public void setHdlStatus(int hdlStatus) {
		this.hdlType = hdlStatus;
	}

	public int getLdlType() {
		return ldlType;
	}

	public void setLdlType(int ldlType) {
		this.ldlType = ldlType;
	}

	/**
	 * getLdlState, setLdlState, getLdlStatus and setLdlStatus all use ldlType.
	 */
	public int getLdlState() {
		return ldlType;
	}

	public void setLdlState(int ldlState) {
		this.ldlType = ldlState;
	}

	public int getLdlStatus() {
		return ldlType;
	}

	public void setLdlStatus(int ldlStatus) {
		this.ldlType = ldlStatus;
	}

	public int getTrigType() {
		return trigType;
	}

	public void setTrigType(int trigType) {
		this.trigType = trigType;
	}

	/**
	 * getTrigState, setTrigState, getTgStatus and setTgStatus all use trigType.
	 */
	public int getTrigState() {
		return trigType;
	}

	public void setTrigState(int trigState) {
		this.trigType = trigState;
	}

	public int getTgStatus() {
		return trigType;
	}

	public void setTgStatus(int tgStatus) {
		this.trigType = tgStatus;
	}

	public int getTcHdlType() {
		return tcHdlType;
	}

	public void setTcHdlType(int tcHdlType) {
		this.tcHdlType = tcHdlType;
	}

	/**
	 * getTcHdlState reads tcHdlType; setApoplexyStatus below writes it.
	 */
	public int getTcHdlState() {
		return tcHdlType;
	}

	public void setApoplexyStatus(int apoplexyStatus) {
		this.tcHdlType = apoplexyStatus;
	}

	public String getCholId() {
		return cholId;
	}

	public void setCholId(String cholId) {
		this.cholId = cholId;
	}

	/**
	 * Writes cholId, not rowId.
	 */
	public void setId(String id) {
		this.cholId = id;
	}

	/**
	 * Returns cholId.
	 */
	public String getMeasureId() {
		return cholId;
	}

	public int getCommMode() {
		return commMode;
	}

	public void setCommMode(int commMode) {
		this.commMode = commMode;
	}

	/**
	 * Upload parameters read device columns: msgType gives commMode, factory gives fac,
	 * facilityType gives meaMode, voiceType gives realRec and facilityModel gives productMode.
	 */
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

	/**
	 * Writes fac, so a device type and a factory value cannot be kept apart.
	 */
	public void setDeviceType(int deviceType) {
		this.fac = deviceType;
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
	 * The only getter for selected.
	 */
	public int getHighlight() {
		return selected;
	}

	public void setSelected(int selected) {
		this.selected = selected;
	}

	public void setDeviceMac(String deviceMac) {
		this.deviceMac = deviceMac;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public void setDeviceSn(String deviceSn) {
		this.deviceSn = deviceSn;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}
}
