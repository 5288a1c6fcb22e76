/*
 * Read-only holder for an ECG analysis reply. Gson fills the private fields by reflection, and the
 * getters hand them out as strings. An instance made with new has every field null; the report
 * save step builds such an empty instance when no analysis ran. It is Serializable, so it can
 * travel as an Intent extra.
 */
package com.meldafen.ecglib.model;

import java.io.Serializable;

/**
 * 心电分析平台返回的分析结果（Gson按字段名读取JSON）
 */
public class EcgAnalyzeResponse implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Gson matches these fields to JSON keys by exact name, case included, so renaming any of them
	 * leaves that value null after parsing.
	 */
	private String ResultCode;
	private String HeartRate;
	private String PwaveT;
	private String QRSwaveT;
	private String PwaveAxis;
	private String RwaveAxis;
	private String TwaveAxis;
	private String PR;
	private String QT;
	private String QTc;
	private String RV5;
	private String SV1;
	private String RV6;
	private String SV2;
	private String DGSResult;
	private String NormalECG;

	public String getResultCode() {
		return ResultCode;
	}

	public String getHeartRate() {
		return HeartRate;
	}

	public String getPwaveT() {
		return PwaveT;
	}

	public String getQRSwaveT() {
		return QRSwaveT;
	}

	public String getPwaveAxis() {
		return PwaveAxis;
	}

	public String getRwaveAxis() {
		return RwaveAxis;
	}

	public String getTwaveAxis() {
		return TwaveAxis;
	}

	public String getPR() {
		return PR;
	}

	public String getQT() {
		return QT;
	}

	public String getQTc() {
		return QTc;
	}

	public String getRV5() {
		return RV5;
	}

	public String getSV1() {
		return SV1;
	}

	public String getRV6() {
		return RV6;
	}

	public String getSV2() {
		return SV2;
	}

	public String getDGSResult() {
		return DGSResult;
	}

	public String getNormalECG() {
		return NormalECG;
	}
}
