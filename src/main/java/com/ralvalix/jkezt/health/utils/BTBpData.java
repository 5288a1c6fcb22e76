/*
 * Mutable carrier filled by the blood pressure parsers: each method stores into or returns one
 * field, with no checks or conversion. Because many setters share a field, the last call wins; for
 * example setRemark after setErrorMessage replaces the message, and setUserIndex after
 * setMeasureMode changes the facilityType that is uploaded.
 */
package com.ralvalix.jkezt.health.utils;

import java.io.Serializable;

/**
 * 血压计传来的一条数据: 状态, 结果(收缩压, 舒张压, 脉率), 测量中的压力, 错误码,
 * 以及上传用的设备字段. 各解析器对同一个值用的名字不同, 这些名字是同一字段的存取方法.
 */
public class BTBpData implements Serializable {

	/**
	 * Written by setState or setStatus; read by getStatus and getMeasureType.
	 */
	private int state;// 状态, 各设备含义不同(见 HealthMeasureUIActivity 与 measure 包)
	private int systolic;// 收缩压
	private int diastolic;// 舒张压
	/**
	 * Written by setHeartRate or setPulse; read by getPulse.
	 */
	private int pulse;// 脉率
	/**
	 * Written by setPressure, setCurrentValue or setCurrentPressure.
	 */
	private int pressure;// 测量中的压力
	/**
	 * Read by getErrorCode and getErrorType.
	 */
	private int errorCode;// 错误码
	/**
	 * Shared by setErrorMessage and setRemark; getErrorMessage returns whichever was written last.
	 */
	private String errorMessage;// 错误提示
	private int arrhythmia;// 心律不齐标志
	private int measureState;// 测量状态标志

	// 上传用的设备字段. 解析器按 (来源, 厂商, 测量模式, 蓝牙类型, 型号"厂商@0") 的顺序设置;
	// 上传参数依次为 msgType, factory, facilityType, voiceType, facilityModel.
	// 厂商与型号由 "N@0" 可知, 测量模式由 BpDataParser.setMeasureMode 与 BpData.setMeasureMode
	// (上传为 facilityType) 可知; msgType 与 voiceType 在各设备上都是 2/1 或 2/2, 按名字对应.
	private int dataSource;// 数据来源(msgType)
	/**
	 * Written by setDeviceType; read by getFactory.
	 */
	private int deviceType;// 厂商(factory)
	/**
	 * Written by setMeasureMode, setDeviceCount or setUserIndex; e.g. setMeasureMode(1) then
	 * setUserIndex(2) makes getFacilityType return 2.
	 */
	private int measureMode;// 测量模式(facilityType)
	/**
	 * Written by setBluetoothType, setProtocolType or setUnitType; read by getVoiceType.
	 */
	private int bluetoothType;// 蓝牙类型(voiceType)
	/**
	 * Written by setDeviceCode or setDeviceTag; read by getFacilityModel.
	 */
	private String deviceCode;// 型号(facilityModel)

	public final void setState(int state) {
		this.state = state;
	}

	public final void setStatus(int status) {
		this.state = status;
	}

	public final int getStatus() {
		return state;
	}

	public final int getMeasureType() {
		return state;
	}

	public final void setSystolic(int systolic) {
		this.systolic = systolic;
	}

	public final int getSystolic() {
		return systolic;
	}

	public final void setDiastolic(int diastolic) {
		this.diastolic = diastolic;
	}

	public final int getDiastolic() {
		return diastolic;
	}

	public final void setHeartRate(int heartRate) {
		this.pulse = heartRate;
	}

	public final void setPulse(int pulse) {
		this.pulse = pulse;
	}

	public final int getPulse() {
		return pulse;
	}

	public final void setPressure(int pressure) {
		this.pressure = pressure;
	}

	public final void setCurrentValue(int currentValue) {
		this.pressure = currentValue;
	}

	public final void setCurrentPressure(int currentPressure) {
		this.pressure = currentPressure;
	}

	public final void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public final int getErrorCode() {
		return errorCode;
	}

	public final int getErrorType() {
		return errorCode;
	}

	public final void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public final String getErrorMessage() {
		return errorMessage;
	}

	public final int getArrhythmia() {
		return arrhythmia;
	}

	public final int getMeasureState() {
		return measureState;
	}

	public final void setRemark(String remark) {
		this.errorMessage = remark;
	}

	public final void setDataSource(int dataSource) {
		this.dataSource = dataSource;
	}

	public final void setCategory(int category) {
		this.dataSource = category;
	}

	public final int getMsgType() {
		return dataSource;
	}

	public final void setDeviceType(int deviceType) {
		this.deviceType = deviceType;
	}

	public final int getFactory() {
		return deviceType;
	}

	public final void setMeasureMode(int measureMode) {
		this.measureMode = measureMode;
	}

	public final void setDeviceCount(int deviceCount) {
		this.measureMode = deviceCount;
	}

	public final void setUserIndex(int userIndex) {
		this.measureMode = userIndex;
	}

	public final int getFacilityType() {
		return measureMode;
	}

	public final void setBluetoothType(int bluetoothType) {
		this.bluetoothType = bluetoothType;
	}

	public final void setProtocolType(int protocolType) {
		this.bluetoothType = protocolType;
	}

	public final void setUnitType(int unitType) {
		this.bluetoothType = unitType;
	}

	public final int getVoiceType() {
		return bluetoothType;
	}

	public final void setDeviceCode(String deviceCode) {
		this.deviceCode = deviceCode;
	}

	public final void setDeviceTag(String deviceTag) {
		this.deviceCode = deviceTag;
	}

	public final String getFacilityModel() {
		return deviceCode;
	}
}
