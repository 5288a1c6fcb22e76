/*
 * Reassembles a cholesterol report that arrives over Bluetooth in byte packets and turns its text
 * into a BTCholData. setDeviceType must first be given "CardioChek". parseBytes then copies each
 * packet into a 2048-byte ring buffer. When a packet ends a report, it hex-encodes the buffered
 * bytes, turns them back into text with NumberUtils.hexToAscii and passes the text to
 * parseAsciiReport. That method reads the labelled fields, converts mg/dL or g/L readings to
 * mmol/L, sets a status code and message for each field, and raises the static dataReady flag. The
 * result replaces the cached cholData field, which parseBytes returns on every call.
 */
package com.ralvalix.jkezt.bluetooth;

import com.ralvalix.jkezt.health.utils.BTCholData;
import com.ralvalix.jkezt.utils.NumberUtils;

public final class CholesterolParser {
	/**
	 * Last parsed result, returned by every parseBytes call until the next report replaces it; it
	 * stays null until parseBytes first runs with the matching device type.
	 */
	private BTCholData cholData;
	/**
	 * Collects packet bytes across parseBytes calls; bufferPos counts the valid bytes from index 0
	 * and wraps to 0 when it reaches 2048.
	 */
	private byte[] buffer = new byte[2048];
	private int bufferPos = 0;
	/**
	 * Static, so all instances share it: set true after a report with a known unit parses without
	 * throwing, and left as it was for a report with no known unit or one that throws.
	 */
	public static boolean dataReady;
	private static String tag = "CardioChekAnalyze";
	/**
	 * Empty by default, so parseBytes only returns the cached result until setDeviceType passes
	 * "CardioChek".
	 */
	private String deviceType="";

	/**
	 * Callers clear the flag before waiting for the next report, because parseAsciiReport only
	 * ever sets it true.
	 */
	public static void resetDataReady() {
		dataReady = false;
	}

	/**
	 * Finds each field by its 10-character label, a quote followed by the name padded to a colon
	 * (for example CHOL, four spaces and ':'). It takes the next 11 characters (6 for the TC/HDL
	 * ratio) and strips them with cleanField and the unit text. A value containing '>' or '<' is
	 * out of range and is stored as 0 with a status code. Any other value is parsed and rounded,
	 * and a parse failure also gives 0 with an error code. Each call builds a new object, and this
	 * local shadows the cholData field.
	 */
	private BTCholData parseAsciiReport(String strValue) {
		BTCholData cholData = new BTCholData();
		String cholText, hdlText, trigText, ldlText, ratioText;
		// In an mmol/L report a missing label leaves its text at "0", so that field is stored as 0
		// with code 0 rather than an error code.
		cholText = hdlText = trigText = ldlText = ratioText = "0";
		try {
			// Only the first unit found is used, tested in the order mmol/L, mg/dL, g/L; mmol/L
			// values are stored without conversion.
			if (strValue.contains("mmol/L")) {
				if (strValue.contains("\"CHOL    :")) {
					// If fewer than 21 characters follow the label, substring throws and the outer
					// catch returns the fallback result.
					int i = strValue.indexOf("\"CHOL    :");
					cholText = strValue
							.substring(i + 10, i + 21);
					cholText = NumberUtils.cleanField(cholText);
					cholText = cholText.replace("mmol", "");
				}
				if (strValue.contains("\"HDL CHOL:")) {
					int i = strValue.indexOf("\"HDL CHOL:");
					hdlText = strValue
							.substring(i + 10, i + 21);
					hdlText = NumberUtils.cleanField(hdlText);
					hdlText = hdlText.replace("mmol", "");
				}
				if (strValue.contains("\"TRIG    :")) {
					int i = strValue.indexOf("\"TRIG    :");
					trigText = strValue
							.substring(i + 10, i + 21);
					trigText = NumberUtils.cleanField(trigText);
					trigText = trigText.replace("mmol", "");
				}
				if (strValue.contains("\"CALC LDL:")) {
					int i = strValue.indexOf("\"CALC LDL:");
					ldlText = strValue
							.substring(i + 10, i + 21);
					ldlText = NumberUtils.cleanField(ldlText);
					ldlText = ldlText.replace("mmol", "");
				}
				if (strValue.contains("\"TC/HDL  :")) {
					int i = strValue.indexOf("\"TC/HDL  :");
					ratioText = strValue.substring(i + 10, i + 16);
					ratioText = NumberUtils.cleanField(ratioText);
					ratioText = ratioText.replace(":", "");
				}
				// Total cholesterol codes: 5 above range, 6 below range or unparseable, 0 parsed.
				if (cholText.contains(">")) {
					cholData.setTc(NumberUtils.roundValue(0f));
					cholData.setCholCode(5);
					cholData.setCholMessage("总胆固醇浓度大于10.36mmol/L");
				}
				if (cholText.contains("<")) {
					cholData.setTc(NumberUtils.roundValue(0f));
					cholData.setCholCode(6);
					cholData.setCholMessage("总胆固醇浓度低于2.59mmol/L");
				}
				if (!cholText.contains(">") && !cholText.contains("<")) {
					try {
						float cholValue = NumberUtils
								.parseFloat(cholText);
						cholData.setCholCode(0);
						cholData.setTc(NumberUtils.roundValue(cholValue));
					} catch (Exception e) {
						e.printStackTrace();
						cholData.setCholCode(6);
						cholData.setTc(NumberUtils.roundValue(0f));
						cholData.setCholMessage("无效数据");
					}
				}
				// HDL codes are 1 above range and 2 below range; either one also marks the ratio
				// invalid with code 1, since the ratio depends on HDL.
				if (hdlText.contains(">")) {
					cholData.setHdlCode(1);
					cholData.setHdl(NumberUtils.roundValue(0f));
					cholData.setRatioCode(1);
					cholData.setRatioValue(NumberUtils.roundValue(0f));
					cholData.setHdlMessage("高密度脂蛋白胆固醇大于2.59mmol/L");
				}
				if (hdlText.contains("<")) {
					cholData.setHdlCode(2);
					cholData.setHdl(NumberUtils.roundValue(0f));
					cholData.setRatioCode(1);
					cholData.setRatioValue(NumberUtils.roundValue(0f));
					cholData.setHdlMessage("不在测量范围内");
				}
				// A parse failure gives HDL code 2, the same as below range, but sets no message.
				if (!hdlText.contains(">") && !hdlText.contains("<")) {
					try {
						float hdlcholValue = NumberUtils.parseFloat(hdlText);
						cholData.setHdlCode(0);
						cholData.setHdl(NumberUtils.roundValue(hdlcholValue));
					} catch (Exception e) {
						e.printStackTrace();
						cholData.setHdlCode(2);
						cholData.setHdl(NumberUtils.roundValue(NumberUtils.parseFloat("0")));
					}
				}
				// Records whether LDL parsed, so the ratio checks below set the LDL message only
				// when LDL itself has no value.
				boolean ldlValid = false;
				// A '-' or '*' in the LDL text marks a report without a calculated LDL.
				if(ldlText.contains("-")||ldlText.contains("*")){
					cholData.setLdl(NumberUtils.roundValue(0f));
					cholData.setLdlCode(1);
					cholData.setLdlMessage("无有效数据");
				}else{
					try {
						float ldlcholValue = NumberUtils.parseFloat(ldlText);
						cholData.setLdl(NumberUtils.roundValue(ldlcholValue));
						cholData.setLdlCode(0);
						ldlValid = true;
					} catch (Exception e) {
						e.printStackTrace();
						cholData.setLdl(NumberUtils.roundValue(0f));
						cholData.setLdlCode(1);
						cholData.setLdlMessage("无有效数据");
					}
				}
				// The ratio is forced to 0 with code 1 when HDL or total cholesterol is above
				// range, or when the ratio text contains "040" or '-'. HDL below range (code 2) is
				// not tested here, so a ratio text that parses replaces the ratio code set for
				// that case above.
				if (cholData.getHdlCode() == 1 || cholData.getCholCode() == 5 || ratioText.contains("040") || ratioText.contains("-")) {
					float tchdlcholValue = NumberUtils.roundValue(0f);
					cholData.setRatioValue(tchdlcholValue);
					cholData.setRatioCode(1);
					if (!ldlValid) cholData.setLdlMessage("无有效数据");
				}else{
					try {
						float tchdlcholValue = NumberUtils.parseFloat(ratioText);
						cholData.setRatioValue(NumberUtils.roundValue(tchdlcholValue));
						cholData.setRatioCode(0);
					} catch (Exception e) {
						e.printStackTrace();
						cholData.setRatioValue(NumberUtils.roundValue(0f));
						cholData.setRatioCode(1);
						if (!ldlValid) cholData.setLdlMessage("无有效数据");
					}
				}
				// Triglyceride codes: 1 above range, 2 below range or unparseable, 0 parsed.
				if (trigText.contains(">")) {
					cholData.setTrigCode(1);
					cholData.setTg(NumberUtils.roundValue(0f));
					cholData.setTrigMessage("甘油三酯浓度大于5.65mmol/L");
				}
				if (trigText.contains("<")) {
					cholData.setTrigCode(2);
					cholData.setTg(NumberUtils.roundValue(0f));
					cholData.setTrigMessage("不在测量范围内");
				}
				if (!trigText.contains(">") && !trigText.contains("<")) {
					try {
						float trigValue = NumberUtils.parseFloat(trigText);
						cholData.setTrigCode(0);
						cholData.setTg(NumberUtils.roundValue(trigValue));
					} catch (Exception e) {
						e.printStackTrace();
						cholData.setTrigCode(2);
						cholData.setTg(NumberUtils.roundValue(0f));
						cholData.setTrigMessage("不在测量范围内");
					}
				}
				// These fixed source, device and upload fields are set the same way in all three
				// unit branches and in the exception fallback.
				cholData.setDataSource(2);
				cholData.setDeviceType(18);
				cholData.setUploadState(1);
				cholData.setSourceType(2);
				cholData.setDeviceKey("18@0");
			}else if (strValue.contains("mg/dL")) {
				// values in mg/dL are converted to mmol/L
				int i = strValue.indexOf("\"CHOL    :");
				// Unlike the mmol/L branch, this branch always reads every field, and a missing
				// label (indexOf returning -1) falls back to "0" before substring.
				cholText = i < 0 ? "0" : strValue
						.substring(i + 10, i + 21);
				cholText = NumberUtils.cleanField(cholText);
				cholText = cholText.replace("mg/dL", "");
				i = strValue.indexOf("\"HDL CHOL:");
				hdlText = i < 0 ? "0" : strValue
						.substring(i + 10, i + 21);
				hdlText = NumberUtils.cleanField(hdlText);
				hdlText = hdlText.replace("mg/dL", "");
				i = strValue.indexOf("\"TRIG    :");
				trigText = i < 0 ? "0" : strValue
						.substring(i + 10, i + 21);
				trigText = NumberUtils.cleanField(trigText);
				trigText = trigText.replace("mg/dL", "");
				i = strValue.indexOf("\"CALC LDL:");
				ldlText = i < 0 ? "0" : strValue
						.substring(i + 10, i + 21);
				ldlText = NumberUtils.cleanField(ldlText);
				ldlText = ldlText.replace("mg/dL", "");
				i = strValue.indexOf("\"TC/HDL  :");
				ratioText = i < 0 ? "0" : strValue.substring(i + 10, i + 16);
				ratioText = NumberUtils.cleanField(ratioText);
				ratioText = ratioText.replace("mg/dL", "");
				if (cholText.contains(">")) {
					cholData.setTc(NumberUtils.roundValue(0f));
					cholData.setCholCode(5);
					cholData.setCholMessage("总胆固醇浓度大于10.36mmol/L");
				}
				if (cholText.contains("<")) {
					cholData.setTc(NumberUtils.roundValue(0f));
					cholData.setCholCode(6);
					cholData.setCholMessage("总胆固醇浓度低于2.59mmol/L");
				}
				if (!cholText.contains(">") && !cholText.contains("<")) {
					try {
						// For example, a cholesterol text of 200 gives 200 × 0.0259 = 5.18 before
						// rounding; HDL and LDL use the same factor.
						float cholValue = NumberUtils
								.parseFloat(
										cholText) * 0.0259f;
						cholData.setCholCode(0);
						cholData.setTc(NumberUtils.roundValue(cholValue));
					} catch (Exception e) {
						e.printStackTrace();
						cholData.setCholCode(6);
						cholData.setTc(NumberUtils.roundValue(NumberUtils.parseFloat("0") * 0.0259f));
					}
				}
				if (hdlText.contains(">")) {
					cholData.setHdlCode(1);
					cholData.setHdl(NumberUtils.roundValue(0f));
					cholData.setRatioCode(1);
					cholData.setRatioValue(NumberUtils.roundValue(0f));
					cholData.setHdlMessage("高密度脂蛋白胆固醇大于2.59mmol/L");
				}
				if (hdlText.contains("<")) {
					cholData.setHdlCode(2);
					cholData.setHdl(NumberUtils.roundValue(0f));
					cholData.setRatioCode(1);
					cholData.setRatioValue(NumberUtils.roundValue(0f));
					cholData.setHdlMessage("测量不在范围内");
				}
				if (!hdlText.contains(">") && !hdlText.contains("<")) {
					try {
						float hdlcholValue = NumberUtils.parseFloat(hdlText) * 0.0259f;
						cholData.setHdlCode(0);
						cholData.setHdl(NumberUtils.roundValue(hdlcholValue));
					} catch (Exception e) {
						e.printStackTrace();
						cholData.setHdlCode(2);
						cholData.setHdl(NumberUtils.roundValue(NumberUtils.parseFloat("0") * 0.0259f));
					}
				}
				// Only '-' marks a missing LDL here, and no LDL message is set for it.
				if (ldlText.contains("-")) {
					cholData.setLdl(NumberUtils.roundValue(0f));
					cholData.setLdlCode(1);
				} else {
					try {
						float ldlcholValue = NumberUtils
								.parseFloat(ldlText) * 0.0259f;
						cholData.setLdl(NumberUtils.roundValue(ldlcholValue));
						cholData.setLdlCode(0);
					} catch (Exception e) {
						cholData.setLdl(NumberUtils.roundValue(NumberUtils.parseFloat("0") * 0.0259f));
						cholData.setLdlCode(1);
						e.printStackTrace();
					}
				}
				// The ratio text is used as read, with no unit conversion.
				if (cholData.getHdlCode() == 1 || cholData.getCholCode() == 5) {
					float tchdlcholValue = NumberUtils.roundValue(0f);
					cholData.setRatioCode(1);
					cholData.setRatioValue(tchdlcholValue);
				}else{
					try {
						float tchdlcholValue = NumberUtils.roundValue(NumberUtils.parseFloat(ratioText));
						cholData.setRatioCode(0);
						cholData.setRatioValue(tchdlcholValue);
					} catch (Exception e) {
						float tchdlcholValue = NumberUtils.roundValue(NumberUtils.parseFloat("0"));
						cholData.setRatioCode(1);
						cholData.setRatioValue(tchdlcholValue);
						e.printStackTrace();
					}
				}
				if (trigText.contains(">")) {
					cholData.setTrigCode(1);
					cholData.setTg(NumberUtils.roundValue(0f));
					cholData.setTrigMessage("甘油三酯浓度大于5.65mmol/L");
				}
				if (trigText.contains("<")) {
					cholData.setTrigCode(2);
					cholData.setTg(NumberUtils.roundValue(0f));
					cholData.setTrigMessage("测量不在范围内");
				}
				if (!trigText.contains(">") && !trigText.contains("<")) {
					try {
						// Triglycerides use their own factor: 150 mg/dL gives 150 × 0.0113 = 1.695
						// before rounding.
						float trigValue = NumberUtils
								.parseFloat(trigText) * 0.0113f;
						cholData.setTg(NumberUtils.roundValue(trigValue));
						cholData.setTrigCode(0);
					} catch (Exception e) {
						cholData.setTg(NumberUtils.roundValue(NumberUtils.parseFloat("0") * 0.0113f));
						cholData.setTrigCode(2);
						e.printStackTrace();
					}
				}
				cholData.setDataSource(2);
				cholData.setDeviceType(18);
				cholData.setUploadState(1);
				cholData.setSourceType(2);
				cholData.setDeviceKey("18@0");
			}else if (strValue.contains("g/L")) {
				// values in g/L are converted to mmol/L
				int i = strValue.indexOf("\"CHOL    :");
				// In this branch any double quote is also stripped from each field after the unit
				// text.
				cholText = i < 0 ? "0" : strValue
						.substring(i + 10, i + 21);
				cholText = NumberUtils.cleanField(cholText);
				cholText = cholText.replace("g/L", "");
				cholText = cholText.replace("\"", "");
				i = strValue.indexOf("\"HDL CHOL:");
				hdlText = i < 0 ? "0" : strValue
						.substring(i + 10, i + 21);
				hdlText = NumberUtils.cleanField(hdlText);
				hdlText = hdlText.replace("g/L", "");
				hdlText = hdlText.replace("\"", "");
				i = strValue.indexOf("\"TRIG    :");
				trigText = i < 0 ? "0" : strValue
						.substring(i + 10, i + 21);
				trigText = NumberUtils.cleanField(trigText);
				trigText = trigText.replace("g/L", "");
				trigText = trigText.replace("\"", "");
				i = strValue.indexOf("\"CALC LDL:");
				ldlText = i < 0 ? "0" : strValue
						.substring(i + 10, i + 21);
				ldlText = NumberUtils.cleanField(ldlText);
				ldlText = ldlText.replace("g/L", "");
				ldlText = ldlText.replace("\"", "");
				i = strValue.indexOf("\"TC/HDL  :");
				ratioText = i < 0 ? "0" : strValue.substring(i + 10, i + 16);
				ratioText = NumberUtils.cleanField(ratioText);
				ratioText =ratioText.replace("g/L", "");
				ratioText = ratioText.replace("\"", "");
				if (cholText.contains(">")) {
					cholData.setTc(NumberUtils.roundValue(0f));
					cholData.setCholCode(5);
					cholData.setCholMessage("总胆固醇浓度大于10.36mmol/L");
				}
				if (cholText.contains("<")) {
					cholData.setTc(NumberUtils.roundValue(0f));
					cholData.setCholCode(6);
					cholData.setCholMessage("总胆固醇浓度低于2.59mmol/L");
				}
				if (!cholText.contains(">") && !cholText.contains("<")) {
					try {
						// Each analyte has its own g/L factor; for example, 2.00 g/L of
						// cholesterol gives 2.00 × 2.5885 = 5.177 before rounding.
						float cholValue = NumberUtils
								.parseFloat(
										cholText) * 2.5885f;
						cholData.setCholCode(0);
						cholData.setTc(NumberUtils.roundValue(cholValue));
					} catch (Exception e) {
						e.printStackTrace();
						cholData.setCholCode(6);
						cholData.setTc(NumberUtils.roundValue(NumberUtils.parseFloat("0") * 2.5885f));
					}
				}
				if (hdlText.contains(">")) {
					cholData.setHdlCode(1);
					cholData.setHdl(NumberUtils.roundValue(0f));
					cholData.setRatioCode(1);
					cholData.setRatioValue(NumberUtils.roundValue(0f));
					cholData.setHdlMessage("高密度脂蛋白胆固醇大于2.59mmol/L");
				}
				if (hdlText.contains("<")) {
					cholData.setHdlCode(2);
					cholData.setHdl(NumberUtils.roundValue(0f));
					cholData.setRatioCode(1);
					cholData.setRatioValue(NumberUtils.roundValue(0f));
					cholData.setHdlMessage("测量不在范围内");
				}
				if (!hdlText.contains(">") && !hdlText.contains("<")) {
					try {
						float hdlcholValue = NumberUtils.parseFloat(hdlText) * 2.5937f;
						cholData.setHdlCode(0);
						cholData.setHdl(NumberUtils.roundValue(hdlcholValue));
					} catch (Exception e) {
						cholData.setHdlCode(2);
						cholData.setHdl(NumberUtils.roundValue(NumberUtils.parseFloat("0") * 2.5937f));
						e.printStackTrace();
					}
				}
				if (ldlText.contains("-")) {
					cholData.setLdl(NumberUtils.roundValue(0f));
					cholData.setLdlCode(1);
					cholData.setLdlMessage("无有效数据");
				}else{
					try {
						float ldlcholValue = NumberUtils
								.parseFloat(ldlText) * 2.5975f;
						cholData.setLdl(NumberUtils.roundValue(ldlcholValue));
						cholData.setLdlCode(0);
					} catch (Exception e) {
						cholData.setLdl(NumberUtils.roundValue(NumberUtils.parseFloat("0") * 2.5975f));
						cholData.setLdlCode(1);
						e.printStackTrace();
					}
				}
				if (cholData.getHdlCode() == 1 || cholData.getCholCode() == 5) {
					cholData.setRatioValue(NumberUtils.roundValue(0f));
					cholData.setRatioCode(1);
					// When only total cholesterol is above range, the HDL message is set to the
					// same no-valid-data text used for LDL, even if HDL parsed.
					if (cholData.getHdlCode() != 1) cholData.setHdlMessage("无有效数据");
				}else{
					try {
						float tchdlcholValue = NumberUtils.parseFloat(ratioText);
						cholData.setRatioValue(NumberUtils.roundValue(tchdlcholValue));
						cholData.setRatioCode(0);
					} catch (Exception e) {
						e.printStackTrace();
						cholData.setRatioValue(NumberUtils.roundValue(NumberUtils.parseFloat("0")));
						cholData.setRatioCode(1);
					}
				}
				if (trigText.contains(">")) {
					cholData.setTrigCode(1);
					cholData.setTg(NumberUtils.roundValue(0f));
					cholData.setTrigMessage("甘油三酯浓度大于5.65mmol/L");
				}
				if (trigText.contains("<")) {
					cholData.setTrigMessage("测量不在范围内");
					cholData.setTrigCode(2);
					cholData.setTg(NumberUtils.roundValue(0f));
				}
				if (!trigText.contains(">") && !trigText.contains("<")) {
					try {
						float trigValue = NumberUtils
								.parseFloat(trigText) * 1.1321f;
						cholData.setTrigCode(0);
						cholData.setTg(NumberUtils.roundValue(trigValue));
					} catch (Exception e) {
						e.printStackTrace();
						cholData.setTrigCode(2);
						cholData.setTg(NumberUtils.roundValue(NumberUtils.parseFloat("0") * 1.1321f));
					}
				}
				cholData.setDataSource(2);
				cholData.setDeviceType(18);
				cholData.setUploadState(1);
				cholData.setSourceType(2);
				cholData.setDeviceKey("18@0");
			} else {
				// no known unit in the report
				return cholData;
			}
			// Reached only after one of the three unit branches finishes. A report with no known
			// unit has already returned an object holding only its defaults, leaving dataReady
			// unchanged.
			dataReady = true;
			return cholData;
		} catch (Exception e) {
			e.getMessage();
			cholData.setTc(NumberUtils.roundValue(NumberUtils.parseFloat("0") * 2.5885f));
			cholData.setHdl(NumberUtils.roundValue(NumberUtils.parseFloat("0") * 2.5937f));
			cholData.setLdl(NumberUtils.roundValue(NumberUtils.parseFloat("0") * 2.5975f));
			cholData.setTg(NumberUtils.roundValue(NumberUtils.parseFloat("0") * 1.1321f));
			cholData.setRatioValue(NumberUtils.roundValue(NumberUtils.parseFloat("0")));
			cholData.setCholCode(5);
			cholData.setDataSource(2);
			cholData.setDeviceType(18);
			cholData.setUploadState(1);
			cholData.setSourceType(2);
			cholData.setDeviceKey("18@0");
			bufferPos = 0;
			return cholData;
		}
	}

	/**
	 * Each packet byte is added to the ring buffer. A report is parsed while the packet's last
	 * byte is handled, either when the packet contains a line feed and is not 18 bytes long, or
	 * when it is exactly the 18-byte closing packet. Packets that end neither way only accumulate,
	 * and the previous result is returned.
	 */
	public final BTCholData parseBytes(byte[] buf) {
		if(deviceType.equals("CardioChek")){
			if (cholData == null) {
				cholData = new BTCholData();
			}
			for (int i = 0; i < buf.length; i++) {
				// After a wrap, the bytes written since the wrap overwrite the start of the
				// buffer, and only those bufferPos bytes are decoded.
				if (bufferPos >= buffer.length)
					bufferPos = 0;
				buffer[bufferPos] = buf[i];
				bufferPos = bufferPos + 1;
				// Scans the whole incoming packet, not just the byte just stored. So any
				// non-18-byte packet containing a line feed triggers a parse once its last byte is stored.
				for (byte b1 : buf) {
					// a line feed ends a report unless this is the 18-byte closing packet
					if ((b1 == 10) && (buf.length != 18) && (i == buf.length - 1)){
						if(buffer != null && buffer.length > 0){
							// Only the first bufferPos bytes are hex-encoded and decoded back.
							StringBuilder mStringBuilder = new StringBuilder(buffer.length);
							byte[] buf1 = buffer;
							int len = bufferPos;
							// Each byte becomes two uppercase hex digits (0x43 becomes "43"), and
							// the whole digit string goes to hexToAscii.
							for(int j = 0; j < len; j++) {
								mStringBuilder.append(String.format("%02X", buf1[j]));
							}
							String strData = mStringBuilder.toString();
							String newData = NumberUtils.hexToAscii(strData);
							cholData = parseAsciiReport(newData);
						}
						// Reset after each parse so the next report is stored from the start of
						// the buffer.
						bufferPos = 0;
						break;
					}
				}
				// closing packet: ends with '"', LF, LF, 'N', LF
				if (i == buf.length - 1 && buf.length == 18 &&
						buf[13] == 34&&
						buf[14] == 10&&
						buf[15] == 10&&
						buf[16] == 78&&
						buf[17] == 10){
					// The decode-and-parse runs inside its own try, so a failure still resets
					// bufferPos.
					try {
						StringBuilder mStringBuilder = new StringBuilder(buffer.length);
						byte[] buf1 = buffer;
						int len = bufferPos;
						for(int j = 0; j < len; j++) {
							mStringBuilder.append(String.format("%02X", buf1[j]));
						}
						String strData = mStringBuilder.toString();
						String newData = NumberUtils.hexToAscii(strData);
						cholData = parseAsciiReport(newData);
						bufferPos = 0;
					} catch (Exception e) {
						e.getMessage();
						bufferPos = 0;
					}
				}
			}
			// Returns the same cached object when no report ended in this packet.
			return cholData;
		}else if(deviceType.equals("CardioChek")){
			try {
				if (cholData == null) {
					cholData = new BTCholData();
				}
				cholData.setTc(NumberUtils.roundValue(NumberUtils.parseFloat("0") * 2.5885f));
				cholData.setHdl(NumberUtils.roundValue(NumberUtils.parseFloat("0") * 2.5937f));
				cholData.setLdl(NumberUtils.roundValue(NumberUtils.parseFloat("0") * 2.5975f));
				cholData.setTg(NumberUtils.roundValue(NumberUtils.parseFloat("0") * 1.1321f));
				cholData.setRatioValue(NumberUtils.roundValue(NumberUtils.parseFloat("0")));
				cholData.setCholCode(7);
				cholData.setCholMessage("蓝牙模块批次错误！");
				cholData.setDataSource(2);
				cholData.setDeviceType(18);
				cholData.setUploadState(1);
				cholData.setSourceType(2);
				cholData.setDeviceKey("18@0");
				dataReady = false;
				if(buf.length==10&&buf[0] == 13&&buf[1] == 10&&buf[2] == 13&&
						buf[3] == 10&&buf[4] == 13&&buf[5] == 10&&buf[6] == 13&&buf[7] == 10&&buf[8] == 13&&buf[9] == 10){
					dataReady = true;
				}
				bufferPos = 0;
				return cholData;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Reached with the cached result, which may be null, when the device type is not
		// "CardioChek".
		return cholData;
	}
	
	/**
	 * Must be called with "CardioChek" before packets reach parseBytes; any other value makes
	 * parseBytes return the cached result only.
	 */
	public final void setDeviceType(String deviceType){
		this.deviceType=deviceType;
	}
}
