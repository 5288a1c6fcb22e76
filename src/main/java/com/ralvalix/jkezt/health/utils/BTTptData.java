/*
 * Holds one thermometer reading and the device fields sent with it on upload. Body and surface
 * temperature share one field. The flag, set through setMeasureMode, tells which of the two it is,
 * and getFlag, getMeasureType and getType all return that flag. state stays null until
 * setMeasureState is called.
 */
package com.ralvalix.jkezt.health.utils;

import java.io.Serializable;

/**
 * 体温计传来的一条数据: 温度, 测量模式, 状态, 错误提示, 以及上传用的设备字段.
 * setMeasureMode 是体温/表面温度的模式, 与上传的测量模式(setDeviceCount)不是一个值.
 */
public class BTTptData implements Serializable {

	/**
	 * Whichever of setBodyTemperature or setSurfaceTemperature runs last wins. getTemperature,
	 * getBodyTemperature and getSpaceTemperature all return this same value, whatever the flag
	 * says.
	 */
	private float temperature;// 温度: 体温或物体表面温度, 由 flag 区分
	private int flag;// 测量模式: 1 体温, 2 物体表面温度
	private HealthMeasureState state;// NOMAL 结果, ERROR 错误
	private String errorMessage;// 错误提示
	// 上传用的设备字段, 对应关系见 BTBpData
	private int dataSource;// 数据来源(msgType)
	private int deviceType;// 厂商(factory)
	/**
	 * This is written by setDeviceCount, not by setMeasureMode, which writes flag instead.
	 */
	private int deviceCount;// 测量模式(facilityType)
	private int bluetoothType;// 蓝牙类型(voiceType)
	private String deviceCode;// 型号(facilityModel)

	public final void setBodyTemperature(float temperature) {
		this.temperature = temperature;
	}

	public final void setSurfaceTemperature(float temperature) {
		this.temperature = temperature;
	}

	public final float getTemperature() {
		return temperature;
	}

	public final float getBodyTemperature() {
		return temperature;
	}

	public final float getSpaceTemperature() {
		return temperature;
	}

	/** 温度文本, 如 "36.5" */
	public final String getValueText() {
		return String.valueOf(temperature);
	}

	public final void setMeasureMode(int flag) {
		this.flag = flag;
	}

	public final int getFlag() {
		return flag;
	}

	public final void setMeasureState(HealthMeasureState state) {
		this.state = state;
	}

	public final int getMeasureType() {
		return flag;
	}

	public final int getType() {
		return flag;
	}

	public final HealthMeasureState getState() {
		return state;
	}

	public final void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	/**
	 * Returns the text stored by setErrorMessage.
	 */
	public final String getMessage() {
		return errorMessage;
	}

	public final void setDataSource(int dataSource) {
		this.dataSource = dataSource;
	}

	public final int getMsgType() {
		return dataSource;
	}

	public final void setDeviceType(int deviceType) {
		this.deviceType = deviceType;
	}

	public final int getDeviceType() {
		return deviceType;
	}

	public final int getFactory() {
		return deviceType;
	}

	public final void setDeviceCount(int deviceCount) {
		this.deviceCount = deviceCount;
	}

	public final int getFacilityType() {
		return deviceCount;
	}

	public final void setBluetoothType(int bluetoothType) {
		this.bluetoothType = bluetoothType;
	}

	public final int getVoiceType() {
		return bluetoothType;
	}

	public final void setDeviceCode(String deviceCode) {
		this.deviceCode = deviceCode;
	}

	/**
	 * getDeviceId and getFacilityModel both return deviceCode.
	 */
	public final String getDeviceId() {
		return deviceCode;
	}

	public final String getFacilityModel() {
		return deviceCode;
	}
}
