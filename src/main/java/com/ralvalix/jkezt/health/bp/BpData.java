/*
 * Serializable value object for one blood pressure reading: the three measured values, measure
 * time, upload and list-selection flags, and device columns. Each field has a canonical getter and
 * setter plus alias accessors that read or write the same field, so a value set through any alias
 * is seen through all the others. There is no logic or validation; ints start at 0 and strings and
 * rowId at null until set. Being Serializable lets it travel in a Bundle, as BpInputUploadCallback
 * sends it.
 */
package com.ralvalix.jkezt.health.bp;

import java.io.Serializable;

/**
 * 一条血压记录，对应 bp 表的一行。
 * Several callers name the same value differently (pcp/systolic, time/measureTime/createTime, the
 * upload parameters msgType/voiceType/facilityType/factory/facilityModel for the device columns);
 * those names are accessors of one field, listed under it.
 */
public class BpData implements Serializable {

	/**
	 * Changing the fields without changing this value can break reading back serialized or bundled
	 * instances.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Integer rather than int, so a record not yet stored locally can hold null; no getter reads
	 * it here.
	 */
	private Integer rowId;// 本地表自增的 _id
	private int pcp;// 高压(收缩压)
	private int pdp;// 低压(舒张压)
	private int pm;// 脉率
	private String time;// 测量时间
	private int week;// 星期
	private int upload;// 是否已上传到服务器: 0 未上传, 1 已上传
	private int resType;// 结果类别, 即血压等级
	private String bpId;// 记录id, 以服务器返回的ID为主
	private int commMode;// 通信方式
	private int fac;// 厂商
	private int meaMode;// 测量模式
	private int realRec;// 是否是真实接收
	private String productMode;// 产品型号
	/**
	 * Read only through getSelectFlag, whose name differs from setSelected.
	 */
	private int selected;// 列表中是否被选中: 1 已选中
	/**
	 * arrhythmia, measureState and userIndex have setters only, so they are written but not read
	 * back through this class.
	 */
	private int arrhythmia;// 心律不齐
	private int measureState;// 测量状态
	private int userIndex;// 用户序号

	/**
	 * The local row id, set by BpDao. The String overload sets the record id.
	 */
	public void setId(Integer rowId) {
		// Overloaded with setId(String): an Integer writes rowId, a String writes bpId, so a bare
		// null argument does not compile without a cast.
		this.rowId = rowId;
	}

	public int getPcp() {
		return pcp;
	}

	public void setPcp(int pcp) {
		this.pcp = pcp;
	}

	/**
	 * getSystolic and setSystolic read and write pcp.
	 */
	public int getSystolic() {
		return pcp;
	}

	public void setSystolic(int systolic) {
		this.pcp = systolic;
	}

	public int getPdp() {
		return pdp;
	}

	public void setPdp(int pdp) {
		this.pdp = pdp;
	}

	/**
	 * getDiastolic and setDiastolic read and write pdp.
	 */
	public int getDiastolic() {
		return pdp;
	}

	public void setDiastolic(int diastolic) {
		this.pdp = diastolic;
	}

	public int getPm() {
		return pm;
	}

	public void setPm(int pm) {
		this.pm = pm;
	}

	/**
	 * getPulseRate, setPulseRate, setPulse and getHeartRate all use pm.
	 */
	public int getPulseRate() {
		return pm;
	}

	public void setPulseRate(int pulseRate) {
		this.pm = pulseRate;
	}

	public void setPulse(int pulse) {
		this.pm = pulse;
	}

	public int getHeartRate() {
		return pm;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	/**
	 * getMeasureTime and getCreateTime return the same string as getTime, so one record cannot
	 * hold separate measure and creation times.
	 */
	public String getMeasureTime() {
		return time;
	}

	public void setMeasureTime(String measureTime) {
		this.time = measureTime;
	}

	public String getCreateTime() {
		return time;
	}

	public void setCreateTime(String createTime) {
		this.time = createTime;
	}

	public int getWeek() {
		return week;
	}

	public void setWeek(int week) {
		this.week = week;
	}

	/**
	 * Writes week as well.
	 */
	public void setWeekday(int weekday) {
		this.week = weekday;
	}

	public int getUpload() {
		return upload;
	}

	public void setUpload(int upload) {
		this.upload = upload;
	}

	/**
	 * Also writes upload, the 0/1 flag.
	 */
	public void setUploadStatus(int uploadStatus) {
		this.upload = uploadStatus;
	}

	public int getResType() {
		return resType;
	}

	public void setResType(int resType) {
		this.resType = resType;
	}

	/**
	 * Level and status share resType, so setStatus overwrites the level and getLevel returns it.
	 */
	public int getLevel() {
		return resType;
	}

	public void setLevel(int level) {
		this.resType = level;
	}

	public void setStatus(int status) {
		this.resType = status;
	}

	public String getBpId() {
		return bpId;
	}

	public void setBpId(String bpId) {
		this.bpId = bpId;
	}

	/**
	 * Writes bpId, not rowId, despite sharing its name with setId(Integer).
	 */
	public void setId(String id) {
		this.bpId = id;
	}

	/**
	 * Returns bpId.
	 */
	public String getRecordId() {
		return bpId;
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

	public int getMeaMode() {
		return meaMode;
	}

	public void setMeaMode(int meaMode) {
		this.meaMode = meaMode;
	}

	/**
	 * Writes meaMode, the field getFacilityType returns.
	 */
	public void setMeasureMode(int measureMode) {
		this.meaMode = measureMode;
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

	public int getSelectFlag() {
		return selected;
	}

	public void setSelected(int selected) {
		this.selected = selected;
	}

	public void setArrhythmia(int arrhythmia) {
		this.arrhythmia = arrhythmia;
	}

	public void setMeasureState(int measureState) {
		this.measureState = measureState;
	}

	public void setUserIndex(int userIndex) {
		this.userIndex = userIndex;
	}
}
