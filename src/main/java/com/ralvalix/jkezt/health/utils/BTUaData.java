/*
 * Holds one uric acid reading and its device fields for upload. The getters are named differently
 * from the setters: getMeasureType returns state, getErrorCode returns the remark text, and the
 * device getters map to the fields as noted below.
 */
package com.ralvalix.jkezt.health.utils;

import java.io.Serializable;

/**
 * 尿酸仪传来的一条数据: 状态, 尿酸值(mmol/L), 提示, 以及上传用的设备字段
 */
public class BTUaData implements Serializable {

	private int state;// 状态: 0 结果, 1 偏低, 2 偏高, 3 非尿酸数据
	private float value;// 尿酸值
	private String remark;// 提示
	// 上传用的设备字段, 对应关系见 BTBpData
	private int dataSource;// 数据来源(msgType)
	private int deviceType;// 厂商(factory)
	private int measureMode;// 测量模式(facilityType)
	private int unitType;// 蓝牙类型(voiceType)
	private String deviceCode;// 型号(facilityModel)

	public final void setState(int state) {
		this.state = state;
	}

	public final int getMeasureType() {
		return state;
	}

	public final void setValue(float value) {
		this.value = value;
	}

	public final void setRemark(String remark) {
		this.remark = remark;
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

	public final void setUnitType(int unitType) {
		this.unitType = unitType;
	}

	public final void setDeviceCode(String deviceCode) {
		this.deviceCode = deviceCode;
	}

	public final float getValue() {
		return value;
	}

	/**
	 * The device's message for a reading out of range (the remark).
	 */
	public final String getErrorCode() {
		return remark;
	}

	/**
	 * Returns dataSource, as set by setDataSource.
	 */
	public final int getDeviceId() {
		return dataSource;
	}

	/**
	 * Returns unitType, as set by setUnitType.
	 */
	public final int getDeviceName() {
		return unitType;
	}

	public final int getDeviceType() {
		return deviceType;
	}

	/**
	 * Returns measureMode, as set by setMeasureMode.
	 */
	public final int getDeviceSn() {
		return measureMode;
	}

	public final String getDeviceModel() {
		return deviceCode;
	}
}
