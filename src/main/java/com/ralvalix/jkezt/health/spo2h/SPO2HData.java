package com.ralvalix.jkezt.health.spo2h;

import java.io.Serializable;

/**
 * 血氧仪传来的一条数据(Spo2Parser 填写)
 */
public class SPO2HData implements Serializable {

	private String spo2;// 血氧饱和度
	private String pulseRate;// 脉率
	private String perfusionIndex;// 灌注指数
	private String probeStatus;// 探头状态: 1 探头脱落, 3 探头故障
	private String probeError;// 探头错误提示
	private String probeWaveformLevel;// 波形强度
	private String signalPercent;// 信号强度百分比
	private boolean signalFlag;// 有无信号
	private boolean alarm;// 报警
	private boolean finished;// 测量结束
	private String measureTime;// 测量时间
	private String remark;// 提示
	// 上传用的设备字段, 对应关系见 health.utils.BTBpData
	private int dataSource;// 数据来源(msgType)
	private int deviceType;// 厂商(factory)
	private int measureMode;// 测量模式(facilityType)
	private int bluetoothType;// 蓝牙类型(voiceType)
	private String deviceCode;// 型号(facilityModel)

	public final void setSpo2(String spo2) {
		this.spo2 = spo2;
	}

	public final void setPulseRate(String pulseRate) {
		this.pulseRate = pulseRate;
	}

	public final void setPerfusionIndex(String perfusionIndex) {
		this.perfusionIndex = perfusionIndex;
	}

	public final void setFilter(String probeStatus) {
		this.probeStatus = probeStatus;
	}

	public final String getProbeStatus() {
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

	public final void setMeasureTime(String measureTime) {
		this.measureTime = measureTime;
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

	public final void setDeviceCount(int measureMode) {
		this.measureMode = measureMode;
	}

	public final void setBluetoothType(int bluetoothType) {
		this.bluetoothType = bluetoothType;
	}

	public final void setDeviceCode(String deviceCode) {
		this.deviceCode = deviceCode;
	}
}
