/*
 * Serializable holder for one blood-lipid reading. It carries weight, total cholesterol,
 * triglycerides, HDL and LDL, with measurement time, remark, device and user identity, four
 * warning thresholds and flags, per-analyte result codes and messages, and the device fields used
 * for upload. There is no logic beyond field access, but several accessors share storage. The
 * cholesterol code lives in measureType, setUploadState writes measureMode, setSourceType writes
 * unitType, and setDeviceKey writes deviceCode. getDeviceMac and getDeviceId both read
 * deviceAddress, so writing through one name overwrites the value seen through the other.
 */
package com.ralvalix.jkezt.health.utils;

import java.io.Serializable;

/**
 * 
 *         血液胆固醇，血糖和其它数据
 * 
 */
public class BTCholData implements Serializable {

	private float weight;// 体重
	/********************** 血脂 ***********************/
	private float tc;// 总胆固醇
	private float tg;// 甘油三酯
	private float hdl;// 高密度脂蛋白
	private float ldl;// 低密度脂蛋白

	/**
	 * Also holds the total cholesterol result code written by setCholCode, so the two setters
	 * overwrite each other.
	 */
	private int measureType; // 测量类型

	private String measureTime;// 测量时间
	private String remark; // 备注
	private String deviceName;// 设备名称
	private String deviceAddress;// 设备地址
	private String userId;// 用户id
	
	// 预警阈值
	private int threshold1 = 12;
	/**
	 * All four thresholds start at 12 unless a setter changes them.
	 */
	private int threshold2 = 12;
	/**
	 * The four flags start at 1; markFirstFlag and markFourthFlag move a flag to 2 and
	 * resetThirdFlag puts one back to 1.
	 */
	private int firstFlag = 1;// 第一个预警值旗标
	private int secondFlag = 1;// 第二个预警值旗标
	
	private int thirdFlag = 1;// 第三个预警值旗标
	private int fourthFlag = 1;// 第四个预警值旗标
	
	private int threshold3 = 12;
	private int threshold4 = 12;
	//保留
	private int reserved = 0x00;
	public final int getThreshold1() {
		return threshold1;
	}
	public final void setWeight(float weight) {
		this.weight = weight;
	}
	public final void setThreshold1(int threshold1) {
		this.threshold1 = threshold1;
	}
	public final void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}
	public final float getTg() {
		return tg;
	}
	public final void setTg(float tg) {
		this.tg = tg;
	}
	public final void setThreshold2(int threshold2) {
		this.threshold2 = threshold2;
	}
	public final void setDeviceAddress(String deviceAddress) {
		this.deviceAddress = deviceAddress;
	}
	public final float getHdl() {
		return hdl;
	}
	public final void setHdl(float hdl) {
		this.hdl = hdl;
	}
	public final void setThreshold3(int threshold3) {
		this.threshold3 = threshold3;
	}
	public final void setUserId(String userId) {
		this.userId = userId;
	}
	public final float getLdl() {
		return ldl;
	}
	public final void setLdl(float ldl) {
		this.ldl = ldl;
	}
	public final void setThreshold4(int threshold4) {
		this.threshold4 = threshold4;
	}
	public final void setMeasureTime(String measureTime) {
		this.measureTime = measureTime;
	}
	public final float getTc() {
		return tc;
	}
	public final void setRemark(String remark) {
		this.remark = remark;
	}
	public final void setTc(float tc) {
		this.tc = tc;
	}
	public final void setMeasureType(int measureType) {
		this.measureType = measureType;
	}
	public final int getMeasureType() {
		return measureType;
	}
	/**
	 * The argument is ignored; the flag is always restored to its default of 1.
	 */
	public final void resetThirdFlag(int ignored) {
		this.thirdFlag = 1;
	}
	public final float getWeight() {
		return weight;
	}
	/**
	 * The argument is ignored; the flag is always set to 2, and nothing in this class sets it back
	 * to 1.
	 */
	public final void markFourthFlag(int i) {
		this.fourthFlag = 2;
		
	}
	public final int getThirdFlag() {
		return thirdFlag;
	}
	/**
	 * As with markFourthFlag, the argument is ignored and the flag becomes 2.
	 */
	public final void markFirstFlag(int i) {
		this.firstFlag = 2;
		
	}
	public final int getFourthFlag() {
		return fourthFlag;
	}
	/**
	 * Unlike the mark and reset methods, this stores whatever value the caller passes, unchecked.
	 */
	public final void setSecondFlag(int i) {
		this.secondFlag = i;
		
	}
	public final String getMeasureTime() {
		return measureTime;
	}
	public final String getRemark() {
		return remark;
	}
	public final int getFirstFlag() {
		return firstFlag;
	}
	public final int getSecondFlag() {
		return secondFlag;
	}

	/********************** 血脂仪结果 ***********************/
	private int hdlCode;// 高密度脂蛋白结果码
	private int ldlCode;// 低密度脂蛋白结果码
	private int trigCode;// 甘油三酯结果码
	private int ratioCode;// 总胆固醇/高密度脂蛋白比值结果码
	private float ratioValue;// 总胆固醇/高密度脂蛋白比值
	private String cholMessage;// 总胆固醇提示
	private String hdlMessage;// 高密度脂蛋白提示
	private String ldlMessage;// 低密度脂蛋白提示
	private String trigMessage;// 甘油三酯提示
	// 上传用的设备字段, 对应关系见 BTBpData
	private int dataSource;// 数据来源(msgType)
	private int deviceType;// 厂商(factory)
	private int measureMode;// 测量模式(facilityType)
	private int unitType;// 蓝牙类型(voiceType)
	private String deviceCode;// 型号(facilityModel)
	// 总胆固醇结果码就是 measureType: 0 正常, 5 偏高, 6 偏低或无效, 7 模块错误 (MeasureDispatcher 读 getMeasureType)
	public final void setCholCode(int cholCode) {
		// No separate field exists; the code goes into measureType, so getMeasureType and
		// getCholCode return the same number.
		this.measureType = cholCode;
	}
	public final int getCholCode() {
		return measureType;
	}
	public final void setHdlCode(int hdlCode) {
		this.hdlCode = hdlCode;
	}
	public final int getHdlCode() {
		return hdlCode;
	}
	public final void setLdlCode(int ldlCode) {
		this.ldlCode = ldlCode;
	}
	public final void setTrigCode(int trigCode) {
		this.trigCode = trigCode;
	}
	public final void setRatioCode(int ratioCode) {
		this.ratioCode = ratioCode;
	}
	public final void setRatioValue(float ratioValue) {
		this.ratioValue = ratioValue;
	}
	public final void setCholMessage(String cholMessage) {
		this.cholMessage = cholMessage;
	}
	public final void setHdlMessage(String hdlMessage) {
		this.hdlMessage = hdlMessage;
	}
	public final void setLdlMessage(String ldlMessage) {
		this.ldlMessage = ldlMessage;
	}
	public final void setTrigMessage(String trigMessage) {
		this.trigMessage = trigMessage;
	}
	public final void setDataSource(int dataSource) {
		this.dataSource = dataSource;
	}
	public final void setDeviceType(int deviceType) {
		this.deviceType = deviceType;
	}
	public final void setMeasureMode(int measureMode) {
		this.measureMode = measureMode;
	}
	/**
	 * Writes the same field as setMeasureMode; whichever is called last wins.
	 */
	public final void setUploadState(int measureMode) {
		this.measureMode = measureMode;
	}
	public final void setUnitType(int unitType) {
		this.unitType = unitType;
	}
	/**
	 * Writes the same field as setUnitType.
	 */
	public final void setSourceType(int unitType) {
		this.unitType = unitType;
	}
	public final void setDeviceCode(String deviceCode) {
		this.deviceCode = deviceCode;
	}
	/**
	 * Writes the same field as setDeviceCode, which getDeviceSn returns.
	 */
	public final void setDeviceKey(String deviceCode) {
		this.deviceCode = deviceCode;
	}
	public final int getDeviceType() {
		return deviceType;
	}
	public final String getDeviceName() {
		return deviceName;
	}
	/**
	 * Returns deviceAddress, the same value as getDeviceId.
	 */
	public final String getDeviceMac() {
		return deviceAddress;
	}
	public final String getDeviceSn() {
		return deviceCode;
	}
	public final String getDeviceId() {
		return deviceAddress;
	}
}
