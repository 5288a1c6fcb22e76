/*
 * Preference key names for the two blood pressure switches and three monitoring phone numbers;
 * each string is the stored key.
 */
package com.ralvalix.jkezt.model;

/**
 * 血压上传、短信开关与监护电话的本地配置键
 */
public final class BpKeys {
	public static final String UPLOAD_SWITCH = "bp_upload_switch";
	public static final String SMS_SWITCH = "bp_sms_switch";
	public static final String DOCTOR_TEL = "bp_doctor_tel";
	public static final String FAMILY_TEL = "bp_family_tel";
	public static final String FRIEND_TEL = "bp_friend_tel";
}
