/*
 * Decodes a blood pressure monitor notification into a BpValues that is reused across calls,
 * acting only on frames whose first two bytes are -86 and -128. Byte 5 picks the frame kind. A
 * completed reading fills systolic, diastolic and heart rate, adds device fields and sets status
 * 0. A failure sets status 3 with a mapped error code, and any other frame returns the earlier
 * result unchanged.
 */
package com.ralvalix.measure;

import com.common.util.text.parse.DateParser;
import com.ralvalix.app.ToastUtil;
import com.ralvalix.bloodpressure.BpValues;
import com.ralvalix.bluetoothUtil.BluetoothBase;

public final class BloodPressureParser extends BluetoothBase {
	private BpValues result = null;
	private DateParser converter = new DateParser();
	
	public final BpValues parseFrame(byte[] aValue) {
		String sAscii = "";
		try { 
		if (this.result == null) {
			this.result = new BpValues();
		}
		// The hex string is built only for the log line below.
		if ((aValue != null) && (aValue.length > 0)) {
			StringBuilder xAsciiBuilder = new StringBuilder(aValue.length);
			int byteCount = aValue.length;
			for (int i = 0; i < byteCount; ++i) {
				Object[] values = new Object[1];
				byte aByte = aValue[i];
				values[0] = Byte.valueOf(aByte);
				xAsciiBuilder.append(String.format("%02X", values));
			}
			sAscii = "0x" + xAsciiBuilder.toString();
		}
		String xStrLog = "mAsciiValue " + sAscii;
		ToastUtil.init();
		// Null or too-short input throws in these index checks, and the catch sets status 10.
		if ((-86 == aValue[0]) && (-128 == aValue[1])) {
			if (1 == aValue[5]) {				
				this.result.setStatus(1);
			} else if (2 == aValue[5]) {
				this.result.setStatus(2);
			} else if (6 == aValue[5]) {
				// Each value comes from two adjacent bytes: 13-14, 15-16 and 17-18.
				int xValueText = DateParser.bytesToInt(aValue[13],
						aValue[14]);
				int yValueText = DateParser.bytesToInt(aValue[15],
						aValue[16]);				
				int xHeart = DateParser.bytesToInt(aValue[17],
						aValue[18]);
				byte xValue2 = 0;
				this.result.setStatus(xValue2);
				this.result.setSystolic(xValueText);
				this.result.setDiastolic(yValueText);
				this.result.setHeartRate(xHeart);
				byte xValue3 = 2;
				this.result.setCategory(xValue3);
				byte xValue4 = 2;
				this.result.setDeviceType(xValue4);
				byte xValue5 = 1;
				this.result.setConnectionType(xValue5);
				byte xValue6 = 2;
				this.result.setDataType(xValue6);				
				this.result.setDeviceCode("2@0");
				String xStrHText = "Hret:" + xValueText;
				ToastUtil.init();
				String xStrLText = "Lret:" + yValueText;
				ToastUtil.init();
				String xStrHeart = "Heart:" + xHeart;
				ToastUtil.init();
			} else if (7 == aValue[5]) {
				this.result.setStatus(3);
				int error = 0;
				// Byte 6 values 2, 4, 6 and 7 map to error codes 1 to 4; any other value, such as
				// 9, gives 5.
				if (2 == aValue[6]) {
					error = 1;
				} else if (4 == aValue[6]) {
					error = 2;
				} else if (6 == aValue[6]) {
					error = 3;
				} else if (7 == aValue[6]) {
					error = 4;
				} else {
					error = 5;
				}				
				this.result.setErrorCode(error);
			}
		}
		} catch (Exception e) {
			this.result.setStatus(10);
			ToastUtil.init();
		}
		
		return this.result;
	}
}
