/*
 * Serializable holder for one ECG record: measurement values as strings, server fields (id,
 * netPath, pngfileURL, ResultTimes), local file details (ResultImagePath, fileName) and the upLoad
 * status. EcgAdapter fills it from server items, sends its fields when uploading and stores it
 * through EcgDao. Apart from toString, it has only plain getters and setters.
 */
package com.ralvalix.jkezt.health.ecg;

import java.io.Serializable;

/**
 * 心电图各个字段的实体bean
 */
public class EcgData implements Serializable{

	private String ResultCode = "";// 检测心电图的结果码

	private String HeartRate = "";// 心率
	/**
	 * The measurement values are strings that default to "0", so unset values print as 0 in
	 * toString rather than null.
	 */
	private String PwaveT = "0";// P波时间
	private String QRSwaveT = "0";// QRS波时间
	private String PwaveAxis = "0";// P波电轴
	private String RwaveAxis = "0";// R波电轴
	private String TwaveAxis = "0";// T波电轴

	private String PR = "0";// PR间期
	private String QT = "0";
	private String QTc = "0";// QT校正间期

	private String RV5 = "0";// RV5
	private String SV1 = "0";// SV1
	private String RV6 = "0";// RV6
	private String SV2 = "0";// SV2

	/**
	 * Filled from the server field "ecgdsr" as "" + value, so a missing value becomes the text
	 * "null".
	 */
	private String DGSResult = "";

	/**
	 * Filled from the server field "ecg"; it is "0" when never set.
	 */
	private String NormalECG = "0";
	/**
	 * Local source image that upLoadData copies into ecgPath under fileName.
	 */
	private String ResultImagePath = "";// 心电图结果图片路径
	/**
	 * Holds the server's createTime, which formatDate turns into the date part of fileName.
	 */
	private String ResultTimes = "";
	private int cleck = 0;
	/**
	 * Sent, after NumberUtils.encode, as the ecg form value by upLoadData, and stored as the
	 * result of a retry cache entry. It is null until set.
	 */
	private String jsonStr;

	private int week;
	/**
	 * Sent as the factory form value.
	 */
	private int fac;

	/**
	 * Server-assigned id. It is the EcgDao lookup key in loadEcgData and the dtid of image
	 * uploads, and stays null until the server supplies it.
	 */
	private String id;
	/**
	 * Set to 1 after a successful upLoadData and to 0 after a failed attempt; the default is 0.
	 */
	private int upLoad;

	/**
	 * commMode, meaMode and realRec are sent as msgType, facilityType and voiceType.
	 */
	private int commMode;
	private int meaMode;
	private int realRec;

	/**
	 * Sent as the facilityModel form value.
	 */
	private String productMode;// 仪器型号
	/**
	 * Name of the image inside ecgPath, built as user id, underscore, formatted createTime and
	 * ".png".
	 */
	private String fileName;
	/**
	 * Server image path, taken from pngfile when loading and from pngFile after an image upload.
	 */
	private String netPath;

	/**
	 * Download source for loadEcgImage; an empty value means the image is not on the server.
	 */
	private String pngfileURL;

	public int getCleck() {
		return this.cleck;
	}

	public int getCommMode() {
		return this.commMode;
	}

	public String getDGSResult() {
		return this.DGSResult;
	}

	public int getFac() {
		return this.fac;
	}

	public String getFileName() {
		return this.fileName;
	}

	public String getHeartRate() {
		return this.HeartRate;
	}

	public String getId() {
		return this.id;
	}

	public String getJsonStr() {
		return this.jsonStr;
	}

	public int getMeaMode() {
		return this.meaMode;
	}

	public String getNetPath() {
		return this.netPath;
	}

	public String getNormalECG() {
		return this.NormalECG;
	}

	public String getPR() {
		return this.PR;
	}

	public String getPngfileURL() {
		return this.pngfileURL;
	}

	public String getProductMode() {
		return this.productMode;
	}

	public String getPwaveAxis() {
		return this.PwaveAxis;
	}

	public String getPwaveT() {
		return this.PwaveT;
	}

	public String getQRSwaveT() {
		return this.QRSwaveT;
	}

	public String getQT() {
		return this.QT;
	}

	public String getQTc() {
		return this.QTc;
	}

	public String getRV5() {
		return this.RV5;
	}

	public String getRV6() {
		return this.RV6;
	}

	public int getRealRec() {
		return this.realRec;
	}

	public String getResultCode() {
		return this.ResultCode;
	}

	public String getResultImagePath() {
		return this.ResultImagePath;
	}

	public String getResultTimes() {
		return this.ResultTimes;
	}

	public String getRwaveAxis() {
		return this.RwaveAxis;
	}

	public String getSV1() {
		return this.SV1;
	}

	public String getSV2() {
		return this.SV2;
	}

	public String getTwaveAxis() {
		return this.TwaveAxis;
	}

	public int getUpLoad() {
		return this.upLoad;
	}

	public int getWeek() {
		return this.week;
	}

	public void setCleck(int cleck) {
		this.cleck = cleck;
	}

	public void setCommMode(int commMode) {
		this.commMode = commMode;
	}

	public void setDGSResult(String dGSResult) {
		this.DGSResult = dGSResult;
	}

	public void setFac(int fac) {
		this.fac = fac;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setHeartRate(String heartRate) {
		this.HeartRate = heartRate;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setJsonStr(String jsonStr) {
		this.jsonStr = jsonStr;
	}

	public void setMeaMode(int meaMode) {
		this.meaMode = meaMode;
	}

	public void setNetPath(String netPath) {
		this.netPath = netPath;
	}

	public void setNormalECG(String normalECG) {
		this.NormalECG = normalECG;
	}

	public void setPR(String pR) {
		this.PR = pR;
	}

	public void setPngfileURL(String pngfileURL) {
		this.pngfileURL = pngfileURL;
	}

	public void setProductMode(String productMode) {
		this.productMode = productMode;
	}

	public void setPwaveAxis(String pwaveAxis) {
		this.PwaveAxis = pwaveAxis;
	}

	public void setPwaveT(String pwaveT) {
		this.PwaveT = pwaveT;
	}

	public void setQRSwaveT(String qRSwaveT) {
		this.QRSwaveT = qRSwaveT;
	}

	public void setQT(String qT) {
		this.QT = qT;
	}

	public void setQTc(String qTc) {
		this.QTc = qTc;
	}

	public void setRV5(String rV5) {
		this.RV5 = rV5;
	}

	public void setRV6(String rV6) {
		this.RV6 = rV6;
	}

	public void setRealRec(int realRec) {
		this.realRec = realRec;
	}

	public void setResultCode(String resultCode) {
		this.ResultCode = resultCode;
	}

	public void setResultImagePath(String resultImagePath) {
		this.ResultImagePath = resultImagePath;
	}

	public void setResultTimes(String resultTimes) {
		this.ResultTimes = resultTimes;
	}

	public void setRwaveAxis(String rwaveAxis) {
		this.RwaveAxis = rwaveAxis;
	}

	public void setSV1(String sV1) {
		this.SV1 = sV1;
	}

	public void setSV2(String sV2) {
		this.SV2 = sV2;
	}

	public void setTwaveAxis(String twaveAxis) {
		this.TwaveAxis = twaveAxis;
	}

	public void setUpLoad(int upLoad) {
		this.upLoad = upLoad;
	}

	public void setWeek(int week) {
		this.week = week;
	}

	/**
	 * Joins the fields in declaration order, leaving out pngfileURL. Null fields appear as the
	 * text null.
	 */
	@Override
	public String toString() {
		return "EcgData [ResultCode=" + ResultCode + ", HeartRate="
				+ HeartRate + ", PwaveT=" + PwaveT + ", QRSwaveT=" + QRSwaveT
				+ ", PwaveAxis=" + PwaveAxis + ", RwaveAxis=" + RwaveAxis
				+ ", TwaveAxis=" + TwaveAxis + ", PR=" + PR + ", QT=" + QT
				+ ", QTc=" + QTc + ", RV5=" + RV5 + ", SV1=" + SV1 + ", RV6="
				+ RV6 + ", SV2=" + SV2 + ", DGSResult=" + DGSResult
				+ ", NormalECG=" + NormalECG + ", ResultImagePath="
				+ ResultImagePath + ", ResultTimes=" + ResultTimes + ", cleck="
				+ cleck + ", jsonStr=" + jsonStr + ", week=" + week + ", fac="
				+ fac + ", id=" + id + ", upLoad=" + upLoad + ", commMode="
				+ commMode + ", meaMode=" + meaMode + ", realRec=" + realRec
				+ ", productMode=" + productMode + ", fileName=" + fileName
				+ ", netPath=" + netPath + "]";
	}

}
