/*
 * Plain mutable holder: each method stores its argument into one field or returns one field, with
 * no checks, parsing or derived values. Because many accessors share a field, a write through any
 * name, such as setShowSpo2h, changes what every other name of that field returns. Device values,
 * trends, ids and times are kept as text; grades, flags and the upload device fields are ints or
 * booleans, with zero or false as the unset default.
 */
package com.ralvalix.jkezt.health.spo2h;

import java.io.Serializable;

/**
 * 血氧仪传来的一条数据(Spo2Parser 填写)，也是 spo2h 表的一条记录。
 * One reading carries spo2h/pulseRate/pi; a record keeps the 30 readings of a measurement as the
 * dash-joined trends (bloodOxygen/pulseRate/pi/testingTime as the server and the table name them).
 * Callers name the same value differently; those names are accessors of one field, listed under it.
 */
public class SPO2HData implements Serializable {

	/**
	 * Fixed so a serialized instance stays readable by this class while the field layout stays
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Written by setSpo2, setSpo2h and setShowSpo2h and read by getSpo2h, getSpo2hValue and
	 * getShowSpo2h, so the shown value and the reading are one value.
	 */
	private String spo2;// 血氧饱和度
	/**
	 * Written by setPulseRate and setShowPulse; read by getPulseRate, getPulse, getPulseValue,
	 * getHzValue and getShowPulse.
	 */
	private String pulseRate;// 脉率
	/**
	 * Written by setPerfusionIndex or setPi; read by getPi.
	 */
	private String perfusionIndex;// 灌注指数
	/**
	 * Example: readings 98, 97 and 99 are stored as "98-97-99"; set through setBloodOxygenTrend or
	 * setSpo2hList, read through getBloodOxygenTrend or getBloodOxygen.
	 */
	private String bloodOxygenTrend;// 30 次血氧, 以 - 连接
	/**
	 * Dash-joined like bloodOxygenTrend; written by setPulseRateTrend or setPulseList.
	 */
	private String pulseRateTrend;// 30 次脉率
	/**
	 * Dash-joined; written by setPiTrend or setPiList.
	 */
	private String piTrend;// 30 次灌注指数
	/**
	 * Dash-joined like the value trends; written by setTestingTime or setTimeList.
	 */
	private String testingTime;// 30 次测量时间
	private String id;// 记录id, 以服务器返回的ID为主
	private int uploadState;// 是否已上传: 0 未上传, 1 已上传
	/**
	 * Written by setState and setChartState; read only by getSpo2hState.
	 */
	private int state;// 血氧等级: 0 无, 1 正常, 2 偏低, 3 偏高
	private int pulseState;// 脉率等级
	/**
	 * Written by setSelected or setBadge; getBadge reads it back.
	 */
	private int selected;// 列表中是否被选中: 1 已选中
	/**
	 * Kept as text, so compare it with "1" or "3" as strings; written by setFilter, read by
	 * getProbeStatus, getProbeState and getStatus.
	 */
	private String probeStatus;// 探头状态: 1 探头脱落, 3 探头故障
	private String probeError;// 探头错误提示
	private String probeWaveformLevel;// 波形强度
	private String signalPercent;// 信号强度百分比
	private boolean signalFlag;// 有无信号
	private boolean alarm;// 报警
	private boolean finished;// 测量结束
	/**
	 * getCreateTime and setCreateTime use this same field, so storing the server's createTime
	 * replaces the local measurement time.
	 */
	private String measureTime;// 测量时间, 上传后为服务器的 createTime
	private String remark;// 提示
	private int battery;// 电量
	// 上传用的设备字段, 对应关系见 health.utils.BTBpData
	private int dataSource;// 数据来源(msgType)
	private int deviceType;// 厂商(factory)
	/**
	 * Written by setDeviceCount; read by getFacilityType.
	 */
	private int measureMode;// 测量模式(facilityType)
	private int bluetoothType;// 蓝牙类型(voiceType)
	private String deviceCode;// 型号(facilityModel)

	public final void setSpo2(String spo2) {
		this.spo2 = spo2;
	}

	public final void setSpo2h(String spo2) {
		this.spo2 = spo2;
	}

	public final String getSpo2h() {
		return spo2;
	}

	public final String getSpo2hValue() {
		return spo2;
	}

	public final void setPulseRate(String pulseRate) {
		this.pulseRate = pulseRate;
	}

	public final String getPulseRate() {
		return pulseRate;
	}

	public final String getPulse() {
		return pulseRate;
	}

	public final String getPulseValue() {
		return pulseRate;
	}

	/**
	 * Returns the pulse-rate text as stored, with no unit conversion.
	 */
	public final String getHzValue() {
		return pulseRate;
	}

	public final void setPerfusionIndex(String perfusionIndex) {
		this.perfusionIndex = perfusionIndex;
	}

	public final void setPi(String pi) {
		this.perfusionIndex = pi;
	}

	public final String getPi() {
		return perfusionIndex;
	}

	public final String getBloodOxygenTrend() {
		return bloodOxygenTrend;
	}

	public final String getBloodOxygen() {
		return bloodOxygenTrend;
	}

	public final void setBloodOxygenTrend(String bloodOxygenTrend) {
		this.bloodOxygenTrend = bloodOxygenTrend;
	}

	public final void setSpo2hList(String list) {
		this.bloodOxygenTrend = list;
	}

	public final String getPulseRateTrend() {
		return pulseRateTrend;
	}

	public final void setPulseRateTrend(String pulseRateTrend) {
		this.pulseRateTrend = pulseRateTrend;
	}

	public final void setPulseList(String list) {
		this.pulseRateTrend = list;
	}

	public final String getPiTrend() {
		return piTrend;
	}

	public final void setPiTrend(String piTrend) {
		this.piTrend = piTrend;
	}

	public final void setPiList(String list) {
		this.piTrend = list;
	}

	public final String getTestingTime() {
		return testingTime;
	}

	public final void setTestingTime(String testingTime) {
		this.testingTime = testingTime;
	}

	public final void setTimeList(String list) {
		this.testingTime = list;
	}

	public final String getId() {
		return id;
	}

	public final void setId(String id) {
		this.id = id;
	}

	public final int getUploadState() {
		return uploadState;
	}

	public final void setUploadState(int uploadState) {
		this.uploadState = uploadState;
	}

	public final int getSpo2hState() {
		return state;
	}

	public final void setState(int state) {
		this.state = state;
	}

	public final void setChartState(int state) {
		this.state = state;
	}

	public final int getPulseState() {
		return pulseState;
	}

	public final void setPulseState(int pulseState) {
		this.pulseState = pulseState;
	}

	/** 列表中显示的血氧, 即 spo2h */
	public final String getShowSpo2h() {
		return spo2;
	}

	public final void setShowSpo2h(String showSpo2h) {
		this.spo2 = showSpo2h;
	}

	/** 列表中显示的脉率, 即 pulseRate */
	public final String getShowPulse() {
		return pulseRate;
	}

	public final void setShowPulse(String showPulse) {
		this.pulseRate = showPulse;
	}

	public final void setSelected(int selected) {
		this.selected = selected;
	}

	public final int getBadge() {
		return selected;
	}

	public final void setBadge(int badge) {
		this.selected = badge;
	}

	public final void setFilter(String probeStatus) {
		this.probeStatus = probeStatus;
	}

	public final String getProbeStatus() {
		return probeStatus;
	}

	public final String getProbeState() {
		return probeStatus;
	}

	public final String getStatus() {
		return probeStatus;
	}

	public final void setProbeError(String probeError) {
		this.probeError = probeError;
	}

	public final void setProbeWaveformLevel(String probeWaveformLevel) {
		this.probeWaveformLevel = probeWaveformLevel;
	}

	public final void setSignalPercent(String signalPercent) {
		this.signalPercent = signalPercent;
	}

	public final void setSignalFlag(boolean signalFlag) {
		this.signalFlag = signalFlag;
	}

	public final void setAlarm(boolean alarm) {
		this.alarm = alarm;
	}

	public final void setFinished(boolean finished) {
		this.finished = finished;
	}

	public final String getMeasureTime() {
		return measureTime;
	}

	public final void setMeasureTime(String measureTime) {
		this.measureTime = measureTime;
	}

	public final String getCreateTime() {
		return measureTime;
	}

	public final void setCreateTime(String createTime) {
		this.measureTime = createTime;
	}

	public final void setRemark(String remark) {
		this.remark = remark;
	}

	public final int getBattery() {
		return battery;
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

	public final int getFactory() {
		return deviceType;
	}

	public final void setDeviceCount(int measureMode) {
		this.measureMode = measureMode;
	}

	public final int getFacilityType() {
		return measureMode;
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

	public final String getFacilityModel() {
		return deviceCode;
	}
}
