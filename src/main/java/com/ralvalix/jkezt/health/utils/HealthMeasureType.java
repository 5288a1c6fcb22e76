/*
 * Lists the kinds of measurement the app handles, one for each kind of device, plus BTALLTYPE.
 */
package com.ralvalix.jkezt.health.utils;

/**
 * 测量类型: 决定扫描时匹配的设备名和测量结果的处理
 */
public enum HealthMeasureType {
	BTBPTYPE, BTBSTYPE, BTSCALETYPE, BTWEIGHTTYPE, BTTEMPERATURETYPE, BTUATYPE, BTCHOLTYPE, BTSPO2HTYPE, BTALLTYPE
}
