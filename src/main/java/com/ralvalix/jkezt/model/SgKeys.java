/*
 * Preference key names for the SOS, position and track switches, the track interval and three
 * emergency numbers; each string is the stored key.
 */
package com.ralvalix.jkezt.model;

/**
 * 紧急呼救设置的本地配置键
 */
public final class SgKeys {
	public static final String SOS_SWITCH = "sg_sos_switch";
	public static final String POSITION_SWITCH = "sg_position_switch";
	public static final String TRACK_SWITCH = "sg_track_switch";
	public static final String TRACK_INTERVAL = "sg_track_interval";
	public static final String TEL1 = "sg_tel1";
	public static final String TEL2 = "sg_tel2";
	public static final String TEL3 = "sg_tel3";
}
