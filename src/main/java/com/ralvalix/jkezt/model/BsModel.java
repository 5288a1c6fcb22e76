/*
 * Holds one user's monitoring settings as nine nested classes, each a mutable bag of
 * package-private fields with setters and one or more families of getters over the same fields.
 * The outer class builds one instance of each, and the extra outer fields are aliases pointing at
 * those same instances, so a write through any name shows through all of them. Every numeric field
 * reads 0 and every String null until a setter runs.
 */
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
		/**
		 * getHighPressure getters read the max pair and getLowPressure getters the min pair, so
		 * Upper and Lower choose within one pressure, not between the two.
		 */
		public int getHighPressureUpper() { return maxSystolic; }
		public int getHighPressureLower() { return maxDiastolic; }
		public int getLowPressureUpper() { return minSystolic; }
		public int getLowPressureLower() { return minDiastolic; }
		public int getHeartRateUpper() { return maxHeartRate; }
		public int getHeartRateLower() { return minHeartRate; }
		/**
		 * Second naming of the same six fields in the same order: getMaxBpHigh equals
		 * getHighPressureUpper, getMinBpLow equals getLowPressureLower.
		 */
		public int getMaxBpHigh() { return maxSystolic; }
		public int getMaxBpLow() { return maxDiastolic; }
		public int getMinBpHigh() { return minSystolic; }
		public int getMinBpLow() { return minDiastolic; }
		public int getHeartHigh() { return maxHeartRate; }
		public int getHeartLow() { return minHeartRate; }
		/**
		 * Third naming again; since no family keeps its own copy, one setter call changes all
		 * three at once.
		 */
		public int getHighUpper() { return maxSystolic; }
		public int getHighLower() { return maxDiastolic; }
		public int getLowUpper() { return minSystolic; }
		public int getLowLower() { return minDiastolic; }
	}

	/** 血压上传、短信开关与监护电话 */
	public static final class BpSettings {
		/**
		 * Switches are ints; SessionManager fills them from the reply with NumberUtils.parseInt.
		 */
		int uploadEnabled, smsEnabled;
		String doctorTel, familyTel, friendTel;

		public void setUploadEnabled(int value) { uploadEnabled = value; }
		public void setSmsEnabled(int value) { smsEnabled = value; }
		public void setDoctorTel(String value) { doctorTel = value; }
		public void setFamilyTel(String value) { familyTel = value; }
		public void setFriendTel(String value) { friendTel = value; }
		public int getUploadSwitch() { return uploadEnabled; }
		public int getSmsSwitch() { return smsEnabled; }
		/**
		 * getNumber1, 2 and 3 return the doctor, family and friend numbers in that order.
		 */
		public String getNumber1() { return doctorTel; }
		public String getNumber2() { return familyTel; }
		public String getNumber3() { return friendTel; }
	}

	/** 紧急呼救、定位、轨迹开关与紧急电话 */
	public static final class SosSettings {
		/**
		 * Only the three numbers have getters; the switches and interval are reachable only from
		 * code in this package.
		 */
		int sosEnabled, positionEnabled, trackEnabled;
		String trackInterval, tel1, tel2, tel3;

		public void setSosEnabled(int value) { sosEnabled = value; }
		public void setPositionEnabled(int value) { positionEnabled = value; }
		public void setTrackEnabled(int value) { trackEnabled = value; }
		public void setTrackInterval(String value) { trackInterval = value; }
		public void setTel1(String value) { tel1 = value; }
		public void setTel2(String value) { tel2 = value; }
		public void setTel3(String value) { tel3 = value; }
		/**
		 * Same getNumber names as BpSettings but separate fields, so SOS numbers never mirror the
		 * pressure monitoring numbers.
		 */
		public String getNumber1() { return tel1; }
		public String getNumber2() { return tel2; }
		public String getNumber3() { return tel3; }
	}

	/** 血糖预警范围 */
	public static final class BloodSugarLimits {
		/**
		 * Field names use morning, ac, pbg and qn for the periods that the getters below call by
		 * three other sets of names.
		 */
		float morningMax, morningMin, acMax, acMin, pbgMax, pbgMin, qnMax, qnMin;

		public void setMorningMax(float value) { morningMax = value; }
		public void setMorningMin(float value) { morningMin = value; }
		public void setAcMax(float value) { acMax = value; }
		public void setAcMin(float value) { acMin = value; }
		public void setPbgMax(float value) { pbgMax = value; }
		public void setPbgMin(float value) { pbgMin = value; }
		public void setQnMax(float value) { qnMax = value; }
		public void setQnMin(float value) { qnMin = value; }
		// 凌晨(BSEM)、餐前(BSBM)、餐后(BSAM)、睡前(BSBS)；凌晨也叫睡后
		public float getBsemMax() { return morningMax; }
		public float getBsemMin() { return morningMin; }
		public float getBsbmMax() { return acMax; }
		public float getBsbmMin() { return acMin; }
		public float getBsamMax() { return pbgMax; }
		public float getBsamMin() { return pbgMin; }
		public float getBsbsMax() { return qnMax; }
		public float getBsbsMin() { return qnMin; }
		/**
		 * Second naming of the same eight fields, so setMorningMax(7.0f) changes what getBsemMax,
		 * getAfterSleepMax and getDawnUpper return alike.
		 */
		public float getAfterSleepMax() { return morningMax; }
		public float getAfterSleepMin() { return morningMin; }
		public float getBeforeMealMax() { return acMax; }
		public float getBeforeMealMin() { return acMin; }
		public float getAfterMealMax() { return pbgMax; }
		public float getAfterMealMin() { return pbgMin; }
		public float getBeforeSleepMax() { return qnMax; }
		public float getBeforeSleepMin() { return qnMin; }
		public float getDawnUpper() { return morningMax; }
		public float getDawnLower() { return morningMin; }
		public float getBeforeMealUpper() { return acMax; }
		public float getBeforeMealLower() { return acMin; }
		public float getAfterMealUpper() { return pbgMax; }
		public float getAfterMealLower() { return pbgMin; }
		public float getBedtimeUpper() { return qnMax; }
		public float getBedtimeLower() { return qnMin; }
	}

	/** 身体成分预警范围 */
	public static final class BodyRangeLimits {
		/**
		 * Weight bounds are floats; fat, visceral fat and water bounds are ints, so they hold
		 * whole numbers only.
		 */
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
		/**
		 * getUpper and getLower are weight-only aliases of getWeightMax and getWeightMin.
		 */
		public float getUpper() { return maxWeight; }
		public float getLower() { return minWeight; }
		public float getWeightMax() { return maxWeight; }
		public float getWeightMin() { return minWeight; }
		public int getFatMax() { return maxFat; }
		public int getFatMin() { return minFat; }
		/**
		 * The Infat getters read the visceral fat pair.
		 */
		public int getInfatMax() { return maxVisceralFat; }
		public int getInfatMin() { return minVisceralFat; }
		public int getWaterMax() { return maxWater; }
		public int getWaterMin() { return minWater; }
	}

	/** 体温预警范围 */
	public static final class TptLimits {
		/**
		 * Both bounds read 0.0 until set; SessionManager does not fill them.
		 */
		float maxTpt, minTpt;

		public void setMaxTpt(float value) { maxTpt = value; }
		public void setMinTpt(float value) { minTpt = value; }
		public float getUpperLimit() { return maxTpt; }
		public float getLowerLimit() { return minTpt; }
	}

	/** 尿酸预警范围 */
	public static final class UricAcidLimits {
		/**
		 * Uric acid bounds, read back through getMax and getMin; 0.0 until set.
		 */
		float maxUa, minUa;

		public void setMaxUa(float value) { maxUa = value; }
		public void setMinUa(float value) { minUa = value; }
		public float getMax() { return maxUa; }
		public float getMin() { return minUa; }
	}

	/** 血脂预警范围 */
	public static final class LipidLimits {
		/**
		 * Four measures, each a max and min: tc, hdl, ldl, tg, read back as High and Low in the
		 * same order.
		 */
		float maxTc, minTc, maxHdl, minHdl, maxLdl, minLdl, maxTg, minTg;

		public void setMaxTc(float value) { maxTc = value; }
		public void setMinTc(float value) { minTc = value; }
		public void setMaxHdl(float value) { maxHdl = value; }
		public void setMinHdl(float value) { minHdl = value; }
		public void setMaxLdl(float value) { maxLdl = value; }
		public void setMinLdl(float value) { minLdl = value; }
		public void setMaxTg(float value) { maxTg = value; }
		public void setMinTg(float value) { minTg = value; }
		public float getTcHigh() { return maxTc; }
		public float getTcLow() { return minTc; }
		public float getHdlHigh() { return maxHdl; }
		public float getHdlLow() { return minHdl; }
		public float getLdlHigh() { return maxLdl; }
		public float getLdlLow() { return minLdl; }
		public float getTgHigh() { return maxTg; }
		public float getTgLow() { return minTg; }
	}

	/** 血氧与脉率预警范围 */
	public static final class OxygenPulseLimits {
		/**
		 * Integer bounds; the Bo getters read the blood oxygen pair, the Pulse getters the pulse
		 * rate pair.
		 */
		int maxBloodOxygen, minBloodOxygen, maxPulseRate, minPulseRate;

		public void setMaxBloodOxygen(int value) { maxBloodOxygen = value; }
		public void setMinBloodOxygen(int value) { minBloodOxygen = value; }
		public void setMaxPulseRate(int value) { maxPulseRate = value; }
		public void setMinPulseRate(int value) { minPulseRate = value; }
		public int getBoUpper() { return maxBloodOxygen; }
		public int getBoLower() { return minBloodOxygen; }
		public int getPulseUpper() { return maxPulseRate; }
		public int getPulseLower() { return minPulseRate; }
	}

	// 血压预警范围；warningSetting 是同一对象的另一个名字
	public BpRange warningConfig = new BpRange();
	/**
	 * Aliases must follow their target: Java rejects this forward reference placed above it, and
	 * reassigning warningConfig later would leave this field on the old object.
	 */
	public BpRange warningSetting = warningConfig;
	public BpSettings bpSettings = new BpSettings();
	public SosSettings sosSettings = new SosSettings();
	public BloodSugarLimits bloodSugarLimits = new BloodSugarLimits();
	// 血糖预警范围的另两个名字
	public BloodSugarLimits bsWarningSet = bloodSugarLimits;
	/**
	 * Three names, one object; SessionManager writes through bloodSugarLimits and every name sees
	 * it.
	 */
	public BloodSugarLimits warningSettings = bloodSugarLimits;
	public BodyRangeLimits bodyRangeLimits = new BodyRangeLimits();
	/**
	 * tptLimits, uricAcidLimits, lipidLimits and oxygenPulseLimits have a single name each.
	 */
	public TptLimits tptLimits = new TptLimits();
	public UricAcidLimits uricAcidLimits = new UricAcidLimits();
	public LipidLimits lipidLimits = new LipidLimits();
	public OxygenPulseLimits oxygenPulseLimits = new OxygenPulseLimits();
	// 监护设置界面用的名字，与上面是同一对象
	public BpRange bpWarning = warningConfig;
	/**
	 * guardianSetting and bpWarnNumbers both share bpSettings; assigning a new object to any of
	 * these names splits it from the rest.
	 */
	public BpSettings guardianSetting = bpSettings;
	public BpSettings bpWarnNumbers = bpSettings;
	public SosSettings sgWarnNumbers = sosSettings;
	public BloodSugarLimits bsWarning = bloodSugarLimits;
	/**
	 * weightWarning shares bodyRangeLimits, so limits SessionManager copies from the reply appear
	 * here too.
	 */
	public BodyRangeLimits weightWarning = bodyRangeLimits;
}
