/*
 * Mutable holder for one temperature record: each method stores into or returns one field, with no
 * checks or conversion. Several names share a field, so writes through any alias change what the
 * others return.
 */
package com.ralvalix.jkezt.health.temperature;

import java.io.Serializable;

/**
 * 一条体温记录，对应 tpt 表的一行。
 * Callers name the same value differently (etg/temperature/value, time/measureTime/createTime,
 * level/resType, upload/syncState); those names are accessors of one field, listed under it.
 */
public class TptData implements Serializable {

	/**
	 * Fixed so serialized records stay readable while the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Kept as text; setValue writes the same field and getTemperature reads it.
	 */
	private String etg;// 体温值(℃), 文本
	private String time;// 测量时间
	private int week;// 星期
	private int upload;// 是否已上传: 0 未上传, 1 已上传
	private int resType;// 体温等级
	private String tptId;// 记录id, 以服务器返回的ID为主
	/**
	 * commMode, fac, meaMode, realRec and productMode are read under the upload names getMsgType,
	 * getFactory, getFacilityType, getVoiceType and getFacilityModel.
	 */
	private int commMode;// 通信方式
	private int fac;// 厂商
	private int meaMode;// 测量模式
	private int realRec;// 是否是真实接收
	private String productMode;// 产品型号
	private String deviceName;// 设备名称
	private String deviceMac;// 设备地址
	private int selected;// 列表中是否被选中: 1 已选中

	public String getEtg() {
		return etg;
	}

	public void setEtg(String etg) {
		this.etg = etg;
	}

	public String getTemperature() {
		return etg;
	}

	public void setValue(String value) {
		this.etg = value;
	}

	public String getMeasureTime() {
		return time;
	}

	public void setMeasureTime(String time) {
		this.time = time;
	}

	public String getCreateTime() {
		return time;
	}

	public void setCreateTime(String time) {
		this.time = time;
	}

	/**
	 * Returns the whole stored measure time, not a date cut from it.
	 */
	public String getDate() {
		return time;
	}

	public int getWeek() {
		return week;
	}

	public void setWeek(int week) {
		this.week = week;
	}

	public int getUpload() {
		return upload;
	}

	/**
	 * The only setter for upload; getUpload reads it back.
	 */
	public void setSyncState(int upload) {
		this.upload = upload;
	}

	public int getLevel() {
		return resType;
	}

	public void setLevel(int level) {
		this.resType = level;
	}

	public String getId() {
		return tptId;
	}

	public void setId(String id) {
		this.tptId = id;
	}

	public int getMsgType() {
		return commMode;
	}

	public void setMsgType(int commMode) {
		this.commMode = commMode;
	}

	public int getFactory() {
		return fac;
	}

	public int getFacilityType() {
		return meaMode;
	}

	public void setFacilityType(int meaMode) {
		this.meaMode = meaMode;
	}

	public int getVoiceType() {
		return realRec;
	}

	public void setVoiceType(int realRec) {
		this.realRec = realRec;
	}

	public String getFacilityModel() {
		return productMode;
	}

	/** 厂商 */
	public void setDeviceInfo(int fac) {
		// The int overload stores the manufacturer; a String argument picks the other overload,
		// which stores productMode instead, so setDeviceInfo(3) and setDeviceInfo("3") set
		// different fields.
		this.fac = fac;
	}

	/** 产品型号 */
	public void setDeviceInfo(String productMode) {
		this.productMode = productMode;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public void setDeviceMac(String deviceMac) {
		this.deviceMac = deviceMac;
	}

	/**
	 * Returns the list selection flag that setSelected writes.
	 */
	public int getBigPicFlag() {
		return selected;
	}

	public void setSelected(int selected) {
		this.selected = selected;
	}
}
