package com.ralvalix.jkezt.model;

/**
 * 当前用户的监护设置（各项预警范围与监护电话），由健康模块读取
 */
public final class BsModel {

	/**
	 * 血压预警范围：收缩压 (maxSystolic 上限, maxDiastolic 下限)、舒张压 (minSystolic 上限, minDiastolic 下限)、心率
	 */
	public static final class BpRange {
		int maxSystolic, maxDiastolic, minSystolic, minDiastolic, maxHeartRate, minHeartRate;

		public void setMaxSystolic(int value) { maxSystolic = value; }
		public void setMaxDiastolic(int value) { maxDiastolic = value; }
		public void setMinSystolic(int value) { minSystolic = value; }
		public void setMinDiastolic(int value) { minDiastolic = value; }
		public void setMaxHeartRate(int value) { maxHeartRate = value; }
		public void setMinHeartRate(int value) { minHeartRate = value; }
		public int getHighPressureUpper() { return maxSystolic; }
		public int getHighPressureLower() { return maxDiastolic; }
		public int getLowPressureUpper() { return minSystolic; }
		public int getLowPressureLower() { return minDiastolic; }
		public int getHeartRateUpper() { return maxHeartRate; }
		public int getHeartRateLower() { return minHeartRate; }
		public int getMaxBpHigh() { return maxSystolic; }
		public int getMaxBpLow() { return maxDiastolic; }
		public int getMinBpHigh() { return minSystolic; }
		public int getMinBpLow() { return minDiastolic; }
		public int getHeartHigh() { return maxHeartRate; }
		public int getHeartLow() { return minHeartRate; }
	}

	/** 血压上传、短信开关与监护电话 */
	public static final class BpSettings {
		int uploadEnabled, smsEnabled;
		String doctorTel, familyTel, friendTel;

		public void setUploadEnabled(int value) { uploadEnabled = value; }
		public void setSmsEnabled(int value) { smsEnabled = value; }
		public void setDoctorTel(String value) { doctorTel = value; }
		public void setFamilyTel(String value) { familyTel = value; }
		public void setFriendTel(String value) { friendTel = value; }
	}

	/** 紧急呼救、定位、轨迹开关与紧急电话 */
	public static final class SosSettings {
		int sosEnabled, positionEnabled, trackEnabled;
		String trackInterval, tel1, tel2, tel3;

		public void setSosEnabled(int value) { sosEnabled = value; }
		public void setPositionEnabled(int value) { positionEnabled = value; }
		public void setTrackEnabled(int value) { trackEnabled = value; }
		public void setTrackInterval(String value) { trackInterval = value; }
		public void setTel1(String value) { tel1 = value; }
		public void setTel2(String value) { tel2 = value; }
		public void setTel3(String value) { tel3 = value; }
	}

	/** 血糖预警范围 */
	public static final class BloodSugarLimits {
		float morningMax, morningMin, acMax, acMin, pbgMax, pbgMin, qnMax, qnMin;

		public void setMorningMax(float value) { morningMax = value; }
		public void setMorningMin(float value) { morningMin = value; }
		public void setAcMax(float value) { acMax = value; }
		public void setAcMin(float value) { acMin = value; }
		public void setPbgMax(float value) { pbgMax = value; }
		public void setPbgMin(float value) { pbgMin = value; }
		public void setQnMax(float value) { qnMax = value; }
		public void setQnMin(float value) { qnMin = value; }
	}

	/** 身体成分预警范围 */
	public static final class BodyRangeLimits {
		float maxWeight, minWeight;
		int maxFat, minFat, maxVisceralFat, minVisceralFat, maxWater, minWater;

		public void setMaxWeight(float value) { maxWeight = value; }
		public void setMinWeight(float value) { minWeight = value; }
		public void setMaxFat(int value) { maxFat = value; }
		public void setMinFat(int value) { minFat = value; }
		public void setMaxVisceralFat(int value) { maxVisceralFat = value; }
		public void setMinVisceralFat(int value) { minVisceralFat = value; }
		public void setMaxWater(int value) { maxWater = value; }
		public void setMinWater(int value) { minWater = value; }
		public float getWeightMax() { return maxWeight; }
		public float getWeightMin() { return minWeight; }
		public int getFatMax() { return maxFat; }
		public int getFatMin() { return minFat; }
		public int getInfatMax() { return maxVisceralFat; }
		public int getInfatMin() { return minVisceralFat; }
		public int getWaterMax() { return maxWater; }
		public int getWaterMin() { return minWater; }
	}

	/** 体温预警范围 */
	public static final class TptLimits {
		float maxTpt, minTpt;

		public void setMaxTpt(float value) { maxTpt = value; }
		public void setMinTpt(float value) { minTpt = value; }
	}

	/** 尿酸预警范围 */
	public static final class UricAcidLimits {
		float maxUa, minUa;

		public void setMaxUa(float value) { maxUa = value; }
		public void setMinUa(float value) { minUa = value; }
	}

	/** 血脂预警范围 */
	public static final class LipidLimits {
		float maxTc, minTc, maxHdl, minHdl, maxLdl, minLdl, maxTg, minTg;

		public void setMaxTc(float value) { maxTc = value; }
		public void setMinTc(float value) { minTc = value; }
		public void setMaxHdl(float value) { maxHdl = value; }
		public void setMinHdl(float value) { minHdl = value; }
		public void setMaxLdl(float value) { maxLdl = value; }
		public void setMinLdl(float value) { minLdl = value; }
		public void setMaxTg(float value) { maxTg = value; }
		public void setMinTg(float value) { minTg = value; }
	}

	/** 血氧与脉率预警范围 */
	public static final class OxygenPulseLimits {
		int maxBloodOxygen, minBloodOxygen, maxPulseRate, minPulseRate;

		public void setMaxBloodOxygen(int value) { maxBloodOxygen = value; }
		public void setMinBloodOxygen(int value) { minBloodOxygen = value; }
		public void setMaxPulseRate(int value) { maxPulseRate = value; }
		public void setMinPulseRate(int value) { minPulseRate = value; }
	}

	// 血压预警范围；warningSetting 是同一对象的另一个名字
	public BpRange warningConfig = new BpRange();
	public BpRange warningSetting = warningConfig;
	public BpSettings bpSettings = new BpSettings();
	public SosSettings sosSettings = new SosSettings();
	public BloodSugarLimits bloodSugarLimits = new BloodSugarLimits();
	public BodyRangeLimits bodyRangeLimits = new BodyRangeLimits();
	public TptLimits tptLimits = new TptLimits();
	public UricAcidLimits uricAcidLimits = new UricAcidLimits();
	public LipidLimits lipidLimits = new LipidLimits();
	public OxygenPulseLimits oxygenPulseLimits = new OxygenPulseLimits();
}
