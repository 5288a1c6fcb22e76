/*
 * Turns blood pressure device frames into one BTBpData that is kept and updated across calls, so
 * fields set by earlier frames stay in later results. The first three bytes pick the frame type: a
 * result frame fills systolic, diastolic and heart rate, an error frame maps the device's code
 * byte to an error code, and a measuring frame gives the current pressure. The receiving flag
 * makes a result frame count once until an error or measuring frame clears it.
 */
package com.ralvalix.jkezt.bluetooth;

import com.ralvalix.jkezt.health.utils.BTBpData;

public final class BpFrameParser {

	private BTBpData data = null;
	private boolean receiving = false;

	public final BTBpData parse(byte[] value) {
		try {
			if (data == null) {
				data = new BTBpData();
			}
			final byte[] buffer = value;
			// 0xFD 0xFD 0xFC: result frame
			if (-3 == buffer[0]
					&& -3 == buffer[1]
					&& -4 == buffer[2]) {
				// A second result frame with no error or measuring frame in between returns null
				// instead of the data.
				if (receiving) {
					return null;
				}
				receiving = true;
				// The & 0xff reads each byte as unsigned 0 to 255, so 0x96 gives 150 rather than
				// -106.
				int mainPressure = buffer[3] & 0xff;
				int viceoPressure = buffer[4] & 0xff;
				int vateRate = buffer[5] & 0xff;

				data.setStatus(3);
				data.setSystolic(mainPressure);
				data.setDiastolic(viceoPressure);
				data.setHeartRate(vateRate);

				data.setCategory(2);
				data.setDeviceType(12);
				data.setUserIndex(1);
				data.setProtocolType(1);
				data.setDeviceTag("12@0");
			} else if (-3 == buffer[0]
					&& -3 == buffer[1]
					&& -3 == buffer[2]) {
				// 0xFD 0xFD 0xFD: error frame
				data.setStatus(2);
				// A code byte not listed below keeps whatever error code an earlier frame set.
				if (1 == buffer[3]) {
					data.setErrorCode(1);
				} else if (2 == buffer[3]) {
					data.setErrorCode(2);
				} else if (3 == buffer[3]) {
					data.setErrorCode(3);
				} else if (5 == buffer[3]) {
					data.setErrorCode(5);
				} else if (11 == buffer[3]) {
					data.setErrorCode(6);
				} else if (12 == buffer[3]) {
					data.setErrorCode(7);
				} else if (14 == buffer[3]) {
					data.setErrorCode(8);
				}
				receiving = false;
			} else if (-3 == buffer[0]
					&& -3 == buffer[1]
					&& -5 == buffer[2]) {
				// 0xFD 0xFD 0xFB: pressure while measuring
				final int pulse = (buffer[3] & 0xff) * 256
						+ (buffer[4] & 0xff);

				// The pressure is high byte first: bytes 0x01 0x2C give 1 * 256 + 44 = 300.
				data.setStatus(1);
				data.setCurrentPressure(pulse);
				receiving = false;
			} else {
				data.setStatus(100);
			}
		} catch (Exception e) {
			// A frame shorter than the bytes read throws an index exception and is reported as
			// status 100.
			data.setStatus(100);
		}
		return data;
	}
}
