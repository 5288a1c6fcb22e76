/*
 * Holds two separate decoders, each filling its own result object that is reused across calls.
 * parsePressure needs a 0x1E lead byte. It then either reports the current pressure while
 * measuring or reads systolic, diastolic and pulse from fixed byte pairs. parseGlucose writes the
 * frame out as hex text and reads a scaled value from the bytes near its end.
 */
package com.ralvalix.jkezt.bluetooth;

import com.ralvalix.bluetoothUtil.BluetoothBase;
import android.annotation.SuppressLint;

import com.ralvalix.jkezt.health.utils.BTBpData;
import com.ralvalix.jkezt.health.utils.BTBsData;
import com.ralvalix.jkezt.utils.NumberUtils;

/**
 * The lint check is turned off for the String.format calls that pass no Locale.
 */
@SuppressLint("DefaultLocale")
public final class PressureFrameParser extends BluetoothBase {

	private BTBsData glucoseData = null;
	private BTBpData pressureData = null;

	public final BTBpData parsePressure(byte[] value) {
		if (pressureData == null) {
			pressureData = new BTBpData();
		}
		final byte[] buffer = value;
		// 30 is 0x1E. Any other lead byte gives status 100.
		if (30 == buffer[0]) {
			int hpressure = 0;
			int lpressure = 0;
			int pulse = 0;
			// 0xFF 0x07 in bytes 3 and 4: still measuring
			if (-1 == buffer[3] && 7 == buffer[4]) {
				int byte1 = buffer[1] & 0xff;
				pressureData.setStatus(1);
				// While measuring, the current pressure is byte 1 alone, read unsigned.
				pressureData.setCurrentPressure(byte1);
			} else {
				// Each value comes from a byte pair, with the higher index passed first: bytes 1
				// and 2, 3 and 4, and 14 and 15. A frame under 16 bytes throws to the caller,
				// since nothing here catches it.
				hpressure = NumberUtils.bytesToInt(buffer[2], buffer[1]);
				lpressure = NumberUtils.bytesToInt(buffer[4], buffer[3]);
				pulse = NumberUtils.bytesToInt(buffer[15], buffer[14]);

				pressureData.setStatus(2);
				pressureData.setSystolic(hpressure);
				pressureData.setDiastolic(lpressure);
				pressureData.setHeartRate(pulse);
			}
		} else {
			pressureData.setStatus(100);
		}
		return pressureData;
	}

	public final BTBsData parseGlucose(byte[] value) {
		if (glucoseData == null) {
			glucoseData = new BTBsData();
		}
		String mAsciiValue = "";
		if (value != null && value.length > 0) {
			final StringBuilder sb = new StringBuilder(value.length);
			for (byte byteChar : value)
				sb.append(String.format("%02X", byteChar));
			mAsciiValue = "0x" + sb.toString();
		}
		// the reading is a mantissa with a power-of-ten digit in front, low byte first
		String str = mAsciiValue.substring(mAsciiValue.length() - 6,
				mAsciiValue.length() - 2);
		// The four hex digits are the second- and third-last bytes, and these lines swap them. A
		// frame ending 0x34 0xB1 0x?? gives "B134": power digit B = 11, mantissa 0x134 = 308, so
		// 308 * 10^-(16-11) * 1000 = 3.08. A null or empty frame throws here.
		String firstByte = str.substring(0, 2);
		str = str.substring(2, str.length()) + firstByte;
		String mantissa = str.substring(1, str.length());
		String powerDigit = str.substring(0, 1);
		int sResult = NumberUtils.parseInt(mantissa, 16);
		int sPower = NumberUtils.parseInt(powerDigit, 16);

		double power = Math.pow(10, -(16 - sPower));
		float result = (float) (sResult * power) * 1000;
		// Out-of-range results change only the status, so the glucose value from an earlier call
		// stays.
		if (result < 1.1) {
			glucoseData.setStatus(1);
		} else if (result > 33.3) {
			glucoseData.setStatus(2);
		} else {
			glucoseData.setStatus(0);
			glucoseData.setCategory(2);
			glucoseData.setDeviceType(8);
			glucoseData.setUserIndex(1);
			glucoseData.setProtocolType(2);
			glucoseData.setDeviceTag("8@0");
			// One decimal is kept, so 3.08 is stored as 3.1.
			String ret = String.format("%.1f", result);
			float fResult = NumberUtils.parseFloat(ret);
			glucoseData.setGlucose(fResult);
		}
		return glucoseData;
	}

}
