package com.ralvalix.jkezt.health.ua;

import java.io.Serializable;

/**
 * 一条尿酸记录，对应 ua 表的一行。
 * Callers name the same value differently (value/ua/uaValue, time/measureTime/createTime,
 * level/state, pointer/selectState, the device columns as deviceId/Name/Type/Sn/Model and as the
 * upload parameters msgType/voiceType/factory/facilityType/facilityModel); those names are
 * accessors of one field, listed under it.
 */
public class UaData implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer rowId;// 本地表自增的 _id
	private String res;// 尿酸值(mmol/L)
	private String time;// 测量时间
	private int week;// 星期
	private int upload;// 是否已上传到服务器: 0 未上传, 1 已上传
	private int resType;// 结果类别: 0 无效, 1 偏低, 2 正常, 3 偏高
	private String uaId;// 记录id, 以服务器返回的ID为主
	private int commMode;// 通信方式
	private int fac;// 厂商
	private int meaMode;// 测量模式
	private int realRec;// 是否是真实接收
	private String productMode;// 产品型号
	private int selected;// 列表中是否被选中: 1 已选中

	public void setId(Integer rowId) {
		this.rowId = rowId;
	}

	public void setId(String id) {
		this.uaId = id;
	}

	public String getUaId() {
		return uaId;
	}

	public String getValue() {
		return res;
	}

	public void setValue(String value) {
		this.res = value;
	}

	public String getUa() {
		return res;
	}

	public String getUaValue() {
		return res;
	}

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

	public void setWeekDay(int weekDay) {
		this.week = weekDay;
	}

	public int getUpload() {
		return upload;
	}

	public void setUploadState(int uploadState) {
		this.upload = uploadState;
	}

	public int getLevel() {
		return resType;
	}

	public void setLevel(int level) {
		this.resType = level;
	}

	public int getState() {
		return resType;
	}

	public int getPointer() {
		return selected;
	}

	public void setSelectState(int selectState) {
		this.selected = selectState;
	}

	public int getMsgType() {
		return commMode;
	}

	public void setDeviceId(int deviceId) {
		this.commMode = deviceId;
	}

	public int getFactory() {
		return fac;
	}

	public void setDeviceType(int deviceType) {
		this.fac = deviceType;
	}

	public int getFacilityType() {
		return meaMode;
	}

	public void setDeviceSn(int deviceSn) {
		this.meaMode = deviceSn;
	}

	public int getVoiceType() {
		return realRec;
	}

	public void setDeviceName(int deviceName) {
		this.realRec = deviceName;
	}

	public String getFacilityModel() {
		return productMode;
	}

	public void setDeviceModel(String deviceModel) {
		this.productMode = deviceModel;
	}
}
