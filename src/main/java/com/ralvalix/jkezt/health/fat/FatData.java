/*
 * Holds one scale record as mutable fields with no validation or parsing. Strings start null and
 * ints start at 0. Numbers stay strings, so readers such as FatListAdapter pass them straight to
 * text views or parse them themselves. Each level field is an int code whose label depends on the
 * measure that reads it. Because it is Serializable, an instance can travel in a Bundle or an
 * Intent.
 */
package com.ralvalix.jkezt.health.fat;

import java.io.Serializable;

/**
 * 一条体脂秤记录，对应 fatscale 表的一行。
 * Callers name one value in several ways (fat/bodyFat, water/moisture/bodyWater, bone/skeleton,
 * score/healthScore, bodyAge/physicalAge, the level of each measure as level/state/score, the
 * upload parameters msgType/voiceType/facilityType/factory/facilityModel for the device columns);
 * those names are accessors of one field, listed under it.
 */
public class FatData implements Serializable {

	/**
	 * Serialized copies are matched by this fixed value, so adding or removing fields does not by
	 * itself make older serialized copies unreadable.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * id and dtid are set independently, and nothing here derives one from the other.
	 */
	private String id;// 记录id, 以服务器返回的ID为主
	private String dtid;// 上传时附带的记录id
	private String weight;// 体重 kg
	private String bmi;// BMI
	private String fat;// 体脂率 %
	/**
	 * Kept apart from fat: setFat and setBodyFat never write it, and getFatRate is its only reader
	 * here.
	 */
	private String fatRate;// 体脂秤送来的脂肪量
	private String water;// 体水分 %
	private String bone;// 骨量
	private String muscle;// 肌肉
	private String bmr;// 基础代谢
	private String visFat;// 内脏脂肪
	private String protein;// 蛋白质
	private String score;// 健康得分
	private String bodyAge;// 身体年龄
	private String height;// 身高
	/**
	 * Read through getTime, getDate, getMeasureTime and getCreateTime, and written by the four
	 * matching setters. FatListAdapter parses getDate() into its separate date and time lines.
	 */
	private String time;// 测量时间
	/**
	 * Written by setWeek, setWeekday and setWeekDay, which differ only in letter case. It reads 0
	 * until one of them runs.
	 */
	private int week;// 星期
	/**
	 * Also written by setSyncState. A new instance reads 0.
	 */
	private int upload;// 是否已上传到服务器: 0 未上传, 1 已上传
	/**
	 * Separate from weightLevel and bmiLevel, and nothing here keeps them in agreement.
	 */
	private int level;// 体型等级: 1 偏瘦 .. 5 重度肥胖
	/**
	 * A string code, so callers compare text: the value "0" and a null state are different.
	 */
	private String state;// 秤的结果状态, "0" 表示还不完整
	private String userId;// 秤上的用户
	private String deviceId;// 设备
	/**
	 * getBigFlag reads this same field. FatListAdapter treats exactly 1 as a highlighted row,
	 * drawn 30 px taller with the big icon and 18 sp black text, and treats any other value as a
	 * normal row.
	 */
	private int selected;// 列表中是否被选中: 1 已选中
	/**
	 * The nine per-measure codes below default to 0, which FatListAdapter labels 无效. Each is read
	 * through a Level getter and a State getter, and the adapter uses the State form.
	 */
	private int weightLevel;// 体重等级
	private int bmiLevel;// BMI 等级
	/**
	 * Read through getBodyFatLevel or getBodyFatState, and written through setFatLevel or
	 * setFatScore. Its codes are not ordered like weight's: in FatListAdapter, 3 is 偏瘦 and 4 is
	 * 偏胖, while for weight 3 is 偏胖.
	 */
	private int fatLevel;// 体脂率等级
	/**
	 * Read as getBodyWaterLevel or getBodyWaterState, but written through setMoistureLevel or
	 * setMoistureScore.
	 */
	private int waterLevel;// 水分等级
	/**
	 * Written through setSkeletonLevel or setSkeletonScore.
	 */
	private int boneLevel;// 骨量等级
	private int muscleLevel;// 肌肉等级
	/**
	 * Written through setVisceralFatLevel or setVisceralScore. FatListAdapter starts this scale at
	 * standard, so code 1 is 标准 and 3 is 危险.
	 */
	private int visFatLevel;// 内脏脂肪等级
	private int bmrLevel;// 基础代谢等级
	private int proteinLevel;// 蛋白质等级
	/**
	 * The five device fields below each have one setter, plus a second getter name used for
	 * upload: getMsgType, getFactory, getFacilityType, getVoiceType and getFacilityModel, in field
	 * order.
	 */
	private int commMode;// 通信方式
	private int fac;// 厂商
	private int meaMode;// 测量模式
	private int realRec;// 是否是真实接收
	private String productMode;// 产品型号

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDtid() {
		return dtid;
	}

	public void setDtid(String dtid) {
		this.dtid = dtid;
	}

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public String getBmi() {
		return bmi;
	}

	public void setBmi(String bmi) {
		this.bmi = bmi;
	}

	public String getFat() {
		return fat;
	}

	public String getBodyFat() {
		return fat;
	}

	public void setFat(String fat) {
		this.fat = fat;
	}

	public void setBodyFat(String fat) {
		this.fat = fat;
	}

	public String getFatRate() {
		return fatRate;
	}

	public void setFatRate(String fatRate) {
		this.fatRate = fatRate;
	}

	public String getWater() {
		return water;
	}

	public String getMoisture() {
		return water;
	}

	public String getBodyWater() {
		return water;
	}

	public void setWater(String water) {
		this.water = water;
	}

	public void setMoisture(String water) {
		this.water = water;
	}

	public void setBodyWater(String water) {
		this.water = water;
	}

	public String getBone() {
		return bone;
	}

	public String getSkeleton() {
		return bone;
	}

	public void setBone(String bone) {
		this.bone = bone;
	}

	public void setSkeleton(String bone) {
		this.bone = bone;
	}

	public String getMuscle() {
		return muscle;
	}

	public void setMuscle(String muscle) {
		this.muscle = muscle;
	}

	public String getBmr() {
		return bmr;
	}

	public void setBmr(String bmr) {
		this.bmr = bmr;
	}

	public String getVisFat() {
		return visFat;
	}

	public String getVisceralFat() {
		return visFat;
	}

	public void setVisFat(String visFat) {
		this.visFat = visFat;
	}

	public void setVisceralFat(String visFat) {
		this.visFat = visFat;
	}

	public String getProtein() {
		return protein;
	}

	public void setProtein(String protein) {
		this.protein = protein;
	}

	public String getScore() {
		return score;
	}

	public String getHealthScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public void setHealthScore(String score) {
		this.score = score;
	}

	public String getBodyAge() {
		return bodyAge;
	}

	public String getPhysicalAge() {
		return bodyAge;
	}

	/**
	 * getAge is the form FatListAdapter reads. It parses the value, treating 0 as invalid and
	 * anything else as valid.
	 */
	public String getAge() {
		return bodyAge;
	}

	public void setBodyAge(String bodyAge) {
		this.bodyAge = bodyAge;
	}

	public void setPhysicalAge(String bodyAge) {
		this.bodyAge = bodyAge;
	}

	public void setAge(String bodyAge) {
		this.bodyAge = bodyAge;
	}

	/**
	 * Another writer of bodyAge. There is no matching getBmiAge.
	 */
	public void setBmiAge(String bodyAge) {
		this.bodyAge = bodyAge;
	}

	public String getHeight() {
		return height;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public String getTime() {
		return time;
	}

	public String getDate() {
		return time;
	}

	public String getMeasureTime() {
		return time;
	}

	public String getCreateTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setDate(String time) {
		this.time = time;
	}

	public void setMeasureTime(String time) {
		this.time = time;
	}

	public void setCreateTime(String time) {
		this.time = time;
	}

	public int getWeek() {
		return week;
	}

	public int getWeekday() {
		return week;
	}

	public void setWeek(int week) {
		this.week = week;
	}

	public void setWeekday(int week) {
		this.week = week;
	}

	public void setWeekDay(int week) {
		this.week = week;
	}

	public int getUpload() {
		return upload;
	}

	public void setUpload(int upload) {
		this.upload = upload;
	}

	public void setSyncState(int upload) {
		this.upload = upload;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public int getSelected() {
		return selected;
	}

	public int getBigFlag() {
		return selected;
	}

	public void setSelected(int selected) {
		this.selected = selected;
	}

	public int getWeightLevel() {
		return weightLevel;
	}

	public int getWeightState() {
		return weightLevel;
	}

	public void setWeightLevel(int weightLevel) {
		this.weightLevel = weightLevel;
	}

	public int getBmiLevel() {
		return bmiLevel;
	}

	public int getBmiState() {
		return bmiLevel;
	}

	public void setBmiLevel(int bmiLevel) {
		this.bmiLevel = bmiLevel;
	}

	public int getBodyFatLevel() {
		return fatLevel;
	}

	public int getBodyFatState() {
		return fatLevel;
	}

	public void setFatLevel(int fatLevel) {
		this.fatLevel = fatLevel;
	}

	public void setFatScore(int fatLevel) {
		this.fatLevel = fatLevel;
	}

	public int getBodyWaterLevel() {
		return waterLevel;
	}

	public int getBodyWaterState() {
		return waterLevel;
	}

	public void setMoistureLevel(int waterLevel) {
		this.waterLevel = waterLevel;
	}

	public void setMoistureScore(int waterLevel) {
		this.waterLevel = waterLevel;
	}

	public int getBoneLevel() {
		return boneLevel;
	}

	public int getBoneState() {
		return boneLevel;
	}

	public void setSkeletonLevel(int boneLevel) {
		this.boneLevel = boneLevel;
	}

	public void setSkeletonScore(int boneLevel) {
		this.boneLevel = boneLevel;
	}

	public int getMuscleLevel() {
		return muscleLevel;
	}

	public int getMuscleState() {
		return muscleLevel;
	}

	public void setMuscleLevel(int muscleLevel) {
		this.muscleLevel = muscleLevel;
	}

	public void setMuscleScore(int muscleLevel) {
		this.muscleLevel = muscleLevel;
	}

	public int getVisFatLevel() {
		return visFatLevel;
	}

	public int getVisFatState() {
		return visFatLevel;
	}

	public void setVisceralFatLevel(int visFatLevel) {
		this.visFatLevel = visFatLevel;
	}

	public void setVisceralScore(int visFatLevel) {
		this.visFatLevel = visFatLevel;
	}

	public int getBmrLevel() {
		return bmrLevel;
	}

	public int getBmrState() {
		return bmrLevel;
	}

	public void setBmrLevel(int bmrLevel) {
		this.bmrLevel = bmrLevel;
	}

	public void setBmrScore(int bmrLevel) {
		this.bmrLevel = bmrLevel;
	}

	public int getProteinLevel() {
		return proteinLevel;
	}

	public int getProteinState() {
		return proteinLevel;
	}

	public void setProteinLevel(int proteinLevel) {
		this.proteinLevel = proteinLevel;
	}

	public void setProteinScore(int proteinLevel) {
		this.proteinLevel = proteinLevel;
	}

	public int getCommMode() {
		return commMode;
	}

	public int getMsgType() {
		return commMode;
	}

	public void setCommMode(int commMode) {
		this.commMode = commMode;
	}

	public int getFac() {
		return fac;
	}

	public int getFactory() {
		return fac;
	}

	public void setFac(int fac) {
		this.fac = fac;
	}

	public int getMeaMode() {
		return meaMode;
	}

	public int getFacilityType() {
		return meaMode;
	}

	public void setMeaMode(int meaMode) {
		this.meaMode = meaMode;
	}

	public int getRealRec() {
		return realRec;
	}

	public int getVoiceType() {
		return realRec;
	}

	public void setRealRec(int realRec) {
		this.realRec = realRec;
	}

	public String getProductMode() {
		return productMode;
	}

	public String getFacilityModel() {
		return productMode;
	}

	public void setProductMode(String productMode) {
		this.productMode = productMode;
	}

	/**
	 * 更新本地记录时写入的就是这条记录本身
	 */
	public FatData toRecord() {
		// No copy is made, so changing the returned object also changes this one.
		return this;
	}
}
