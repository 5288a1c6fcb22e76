/*
 * Holds the results of a weight or body fat scale measurement: each body composition value kept as
 * text, a status code, a completeness flag and the device fields for upload. Each field can be
 * reached through several names, so the parsers and the weight and fat pages can each use their
 * own. Text fields stay null and numbers stay 0 until set, and finished tells readers whether the
 * measurement can be handled yet.
 */
package com.ralvalix.jkezt.health.utils;

import java.io.Serializable;

/**
 * 体重秤/体脂秤传来的数据: 各项体成分(文本), 状态, 是否完整, 以及上传用的设备字段.
 * 各解析器对同一个值用的名字不同, 这些名字是同一字段的存取方法.
 */
public class BtScaleData implements Serializable {

	private String weight;// 体重 kg
	private String fat;// 体脂率
	private String moisture;// 水分
	private String skeleton;// 骨量
	private String muscle;// 肌肉
	private String bmr;// 基础代谢
	private String visceralFat;// 内脏脂肪
	private String protein;// 蛋白质
	private String leanFat;// 去脂体重
	private String muscleLri;// 左侧肌肉
	private String muscleRri;// 右侧肌肉
	private String height;// 身高
	private String age;// 年龄
	/**
	 * setStatus and setResultCode write this field. getStatus, getType and getState read it.
	 */
	private int status;// 状态: 1 体重结果, 2 连接错误, 3 脂肪错误, 4 体成分结果, 200 需再读取, 100 未知
	/**
	 * This is written only through setFinished. isValid and isComplete both return it.
	 */
	private boolean finished;// 一次测量的数据已完整, 可以处理
	private String errorMessage;// 错误提示
	/**
	 * setBmi stores the value as given; this class does not calculate it.
	 */
	private String bmi;// BMI, 由体重和身高算出
	private String userNo;// 秤上的用户编号
	private String score;// 健康得分
	// 上传用的设备字段, 对应关系见 BTBpData
	private int dataSource;// 数据来源(msgType)
	private int deviceType;// 厂商(factory)
	private int measureMode;// 测量模式(facilityType)
	private int bluetoothType;// 蓝牙类型(voiceType)
	private String deviceCode;// 型号(facilityModel)

	public final void setWeight(String weight) {
		this.weight = weight;
	}

	public final String getWeight() {
		return weight;
	}

	public final void setFat(String fat) {
		this.fat = fat;
	}

	public final void setBodyFat(String fat) {
		this.fat = fat;
	}

	public final String getFat() {
		return fat;
	}

	public final void setMoisture(String moisture) {
		this.moisture = moisture;
	}

	public final void setBodyWater(String moisture) {
		this.moisture = moisture;
	}

	public final String getMoisture() {
		return moisture;
	}

	public final void setBoneMass(String skeleton) {
		this.skeleton = skeleton;
	}

	public final void setBoneMinerals(String skeleton) {
		this.skeleton = skeleton;
	}

	public final String getSkeleton() {
		return skeleton;
	}

	public final void setMuscle(String muscle) {
		this.muscle = muscle;
	}

	public final String getMuscle() {
		return muscle;
	}

	public final void setBmr(String bmr) {
		this.bmr = bmr;
	}

	public final void setBasalMetabolism(String bmr) {
		this.bmr = bmr;
	}

	public final String getBmr() {
		return bmr;
	}

	public final void setViscus(String visceralFat) {
		this.visceralFat = visceralFat;
	}

	public final String getVisceralFat() {
		return visceralFat;
	}

	public final void setProtein(String protein) {
		this.protein = protein;
	}

	public final void setLeanFat(String leanFat) {
		this.leanFat = leanFat;
	}

	public final void setMuscleLri(String muscleLri) {
		this.muscleLri = muscleLri;
	}

	public final void setMuscleRri(String muscleRri) {
		this.muscleRri = muscleRri;
	}

	public final void setHeight(String height) {
		this.height = height;
	}

	public final void setAge(String age) {
		this.age = age;
	}

	public final void setStatus(int status) {
		this.status = status;
	}

	public final void setResultCode(int status) {
		this.status = status;
	}

	public final int getStatus() {
		return status;
	}

	public final void setFinished(boolean finished) {
		this.finished = finished;
	}

	public final boolean isValid() {
		return finished;
	}

	public final boolean isComplete() {
		return finished;
	}

	public final void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public final void setCategory(int dataSource) {
		this.dataSource = dataSource;
	}

	/**
	 * Despite its name, this writes dataSource, the same field that setCategory writes and
	 * getMsgType reads.
	 */
	public final void setMeasureType(int dataSource) {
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

	public final void setUserIndex(int measureMode) {
		this.measureMode = measureMode;
	}

	/**
	 * setUserIndex and setUploadState both write measureMode, which getFacilityType returns.
	 */
	public final void setUploadState(int measureMode) {
		this.measureMode = measureMode;
	}

	public final int getFacilityType() {
		return measureMode;
	}

	public final void setProtocolType(int bluetoothType) {
		this.bluetoothType = bluetoothType;
	}

	/**
	 * setProtocolType and setSourceType share bluetoothType, which getVoiceType returns.
	 */
	public final void setSourceType(int bluetoothType) {
		this.bluetoothType = bluetoothType;
	}

	public final int getVoiceType() {
		return bluetoothType;
	}

	public final void setDeviceTag(String deviceCode) {
		this.deviceCode = deviceCode;
	}

	/**
	 * setDeviceTag and setDeviceKey share deviceCode, which getFacilityModel returns.
	 */
	public final void setDeviceKey(String deviceCode) {
		this.deviceCode = deviceCode;
	}

	public final String getFacilityModel() {
		return deviceCode;
	}

	// 体重、体脂页面读取同一数据的名字

	/** 结果类型, 即 status */
	public final int getType() {
		return status;
	}

	/** status 的文字形式 */
	public final String getState() {
		// Converts the status number to text, so status 4 returns "4" and a status that was never
		// set returns "0".
		return String.valueOf(status);
	}

	/**
	 * getFat, getBodyFat, getFatRate and getFatMass all return the same fat text.
	 */
	public final String getBodyFat() {
		return fat;
	}

	public final String getFatRate() {
		return fat;
	}

	public final String getFatMass() {
		return fat;
	}

	public final String getWater() {
		return moisture;
	}

	public final String getBone() {
		return skeleton;
	}

	public final String getVisFat() {
		return visceralFat;
	}

	public final String getProtein() {
		return protein;
	}

	/**
	 * Returns the value stored by setAge.
	 */
	public final String getBodyAge() {
		return age;
	}

	public final String getBmi() {
		return bmi;
	}

	public final void setBmi(String bmi) {
		this.bmi = bmi;
	}

	public final String getUserNo() {
		return userNo;
	}

	public final String getScore() {
		return score;
	}

	public final String getTotalScore() {
		return score;
	}
}
