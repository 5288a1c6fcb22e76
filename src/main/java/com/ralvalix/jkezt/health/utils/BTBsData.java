/*
 * Holds one blood glucose reading together with the device fields that go with it on upload. Each
 * field has several setter and getter names, and all of them read or write the same variable, so a
 * parser and the upload code can use different names for one value. Numbers start at 0 and strings
 * at null until they are set.
 */
package com.ralvalix.jkezt.health.utils;

import java.io.Serializable;

/**
 * 血糖仪传来的一条数据: 状态, 血糖值(mmol/L), 测量中的提示, 错误提示, 以及上传用的设备字段.
 * 各解析器对同一个值用的名字不同, 这些名字是同一字段的存取方法.
 */
public class BTBsData implements Serializable {

	/**
	 * getState, getStatus and getMeasureType all read this field. What a given value means depends
	 * on the device that sent it.
	 */
	private int state;// 状态, 各设备含义不同
	/**
	 * setBloodSugar, setGlucose and setValue all write this field, so the last call wins.
	 * getBloodSugar, getValue and getBsValue all return it.
	 */
	private float bloodSugar;// 血糖值
	private String tip;// 测量中的提示
	private String errorMessage;// 错误提示
	// 上传用的设备字段, 对应关系见 BTBpData
	private int dataSource;// 数据来源(msgType)
	private int deviceType;// 厂商(factory)
	private int measureMode;// 测量模式(facilityType)
	private int bluetoothType;// 蓝牙类型(voiceType)
	private String deviceCode;// 型号(facilityModel)

	public final void setState(int state) {
		this.state = state;
	}

	public final void setStatus(int state) {
		this.state = state;
	}

	public final int getState() {
		return state;
	}

	public final int getStatus() {
		return state;
	}

	public final int getMeasureType() {
		return state;
	}

	public final void setBloodSugar(float bloodSugar) {
		this.bloodSugar = bloodSugar;
	}

	public final void setGlucose(float bloodSugar) {
		this.bloodSugar = bloodSugar;
	}

	public final void setValue(float bloodSugar) {
		this.bloodSugar = bloodSugar;
	}

	public final float getBloodSugar() {
		return bloodSugar;
	}

	public final float getValue() {
		return bloodSugar;
	}

	public final float getBsValue() {
		return bloodSugar;
	}

	/**
	 * Builds the text by string concatenation, so 5.6f gives "5.6" and a reading that was never
	 * set gives "0.0".
	 */
	public final String getValueText() {
		return "" + bloodSugar;
	}

	public final void setTip(String tip) {
		this.tip = tip;
	}

	public final void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	/**
	 * Returns the message text stored by setErrorMessage or setRemark, not a numeric code.
	 */
	public final String getErrorCode() {
		return errorMessage;
	}

	public final void setRemark(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public final void setDataSource(int dataSource) {
		this.dataSource = dataSource;
	}

	public final void setCategory(int dataSource) {
		this.dataSource = dataSource;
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

	/**
	 * setMeasureMode, setDeviceCount and setUserIndex all write the field that getFacilityType
	 * reads.
	 */
	public final void setDeviceCount(int measureMode) {
		this.measureMode = measureMode;
	}

	public final void setUserIndex(int measureMode) {
		this.measureMode = measureMode;
	}

	public final int getFacilityType() {
		return measureMode;
	}

	public final void setBluetoothType(int bluetoothType) {
		this.bluetoothType = bluetoothType;
	}

	/**
	 * setBluetoothType, setProtocolType and setUnitType share one field, which is read back
	 * through getVoiceType.
	 */
	public final void setProtocolType(int bluetoothType) {
		this.bluetoothType = bluetoothType;
	}

	public final void setUnitType(int bluetoothType) {
		this.bluetoothType = bluetoothType;
	}

	public final int getVoiceType() {
		return bluetoothType;
	}

	public final void setDeviceCode(String deviceCode) {
		this.deviceCode = deviceCode;
	}

	public final void setDeviceTag(String deviceCode) {
		this.deviceCode = deviceCode;
	}

	public final String getFacilityModel() {
		return deviceCode;
	}

	public final String getDeviceModel() {
		return deviceCode;
	}
}
