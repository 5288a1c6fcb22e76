/*
 * Reads the device IMEI, subscriber ID, SIM state and the serving GSM cell's lac and cid through
 * the telephony service, and can send a plain SMS. Each reader falls back to an empty string, zero
 * or SIM_STATE_ABSENT when the service is missing, the permission is denied or the cell is not
 * GSM.
 */
package com.ralvalix.jkezt.utils;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

/**
 * 手机信息：IMEI 与所在基站（lac、cid），取不到时为空或0
 */
public final class PhoneInfo {
	private final TelephonyManager manager;

	public PhoneInfo(Context context) {
		manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	private GsmCellLocation getCellLocation() {
		try {
			if (manager != null && manager.getCellLocation() instanceof GsmCellLocation) {
				return (GsmCellLocation) manager.getCellLocation();
			}
		} catch (SecurityException e) {
			// 没有定位权限
		}
		return null;
	}

	public int getLac() {
		GsmCellLocation location = getCellLocation();
		// GsmCellLocation reports -1 for an unknown value, and Math.max turns that into 0. Callers
		// therefore see 0 both when there is no GSM cell and when the value is unknown.
		return location == null ? 0 : Math.max(location.getLac(), 0);
	}

	public int getCid() {
		GsmCellLocation location = getCellLocation();
		return location == null ? 0 : Math.max(location.getCid(), 0);
	}

	public String getImei() {
		try {
			return manager == null ? "" : manager.getDeviceId();
		} catch (SecurityException e) {
			// 没有读取手机状态的权限
			return "";
		}
	}

	public String getImsi() {
		try {
			return manager == null ? "" : manager.getSubscriberId();
		} catch (SecurityException e) {
			// 没有读取手机状态的权限
			return "";
		}
	}

	// 旧版：SIM 卡状态（1 为无卡）与短信提醒
	public int getSimState() {
		return manager == null ? TelephonyManager.SIM_STATE_ABSENT : manager.getSimState();
	}

	public void sendSms(String phone, String text) {
		android.telephony.SmsManager.getDefault().sendTextMessage(phone, null, text, null, null);
	}
}
