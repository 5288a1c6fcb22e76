/*
 * Handles a combined blood pressure and glucose device. getPollCommand supplies the one-byte
 * request, parseFrame turns single pressure frames into a reused BpValues, and parseStream
 * assembles glucose records into a reused BtBsData. parseStream keeps a byte buffer and a record
 * number across calls, so its frames must arrive in order. A start frame resets the buffer, later
 * chunks are appended, and the chunk that brings the buffer to exactly 736 bytes yields the
 * reading chosen by the record number. Pressure frame kinds are picked by the unsigned first byte.
 */
package com.ralvalix.measure;

import java.util.Formatter;
import com.common.util.text.parse.DateParser;
import com.ralvalix.app.ToastUtil;
import com.ralvalix.bloodpressure.BpValues;
import com.ralvalix.bloodglucose.BtBsData;
import com.ralvalix.bluetoothUtil.BluetoothBase;

public final class ProtocolParser extends BluetoothBase {
    private DateParser converter = new DateParser();
    private BpValues pressureResult = null;
    private BtBsData glucoseResult = null;
    private byte[] buffer;
    private int recordNum = 0;

	public static byte[] getPollCommand(){
		byte[] aData = new byte[1];
		aData[0] = (byte)0xA0;
		return aData ;
	}

	/**
	 * Both arrays must be non-null; a continuation chunk before any start frame makes first.length
	 * throw.
	 */
	private static byte[] concat(byte[] first, byte[] second) {
		byte[] joined = new byte[first.length + second.length];
		System.arraycopy(first, 0, joined, 0,first.length);
		System.arraycopy(second, 0, joined, first.length,	second.length);
		return joined;
	}

    public final BpValues parseFrame(byte[] xValue) {
        try {
            if (this.pressureResult == null) {
                this.pressureResult = new BpValues();
            }
            // A null or empty frame throws here, and the catch sets status 10.
            if(0x53 == (xValue[0] & 0xFF)){
	        	this.pressureResult.setStatus(0);
	        }else if(0x54 == (xValue[0] & 0xFF)){
	        	this.pressureResult.setStatus(1);
	        }else if(0x55 == (xValue[0] & 0xFF)){
				// Values are sent as decimal digits packed in the hex nibbles
				String byte2Hex = new Formatter().format("%x", xValue[2]).toString();
				String byte3Hex = new Formatter().format("%x", xValue[3]).toString();
				// Byte 2's high digit is the systolic hundreds and its low digit the diastolic
				// hundreds. With bytes 2, 3 and 4 of 0x10, 0x20 and 0x80, systolic is 20 + 1×100 =
				// 120 and diastolic is 0×100 + 80 = 80.
				int xValueText = converter.parseDecimal(byte3Hex) + converter.parseDecimal(byte2Hex)/10*100;
	            
				String byte4Hex = new Formatter().format("%x", xValue[4]).toString();
				int yValueText = (converter.parseDecimal(byte2Hex)%10) * 100 + converter.parseDecimal(byte4Hex);
				
				int xHeart = xValue[5] & 0xFF;
				
				this.pressureResult.setStatus(2);
				this.pressureResult.setSystolic(xValueText);
				this.pressureResult.setDiastolic(yValueText);
				this.pressureResult.setHeartRate(xHeart);
				this.pressureResult.setCategory(2);
				this.pressureResult.setDeviceType(3);
				this.pressureResult.setConnectionType(1);
				this.pressureResult.setDataType(2);				
				this.pressureResult.setDeviceCode("3@0");
				String xStrHText = "Hret:" + xValueText;
				ToastUtil.init();
				String xStrLText = "Lret:" + yValueText;
				ToastUtil.init();
				String xStrHeart = "Heart:" + xHeart;
				ToastUtil.init();
			}else if(0x56 == (xValue[0] & 0xFF)){
				int xTmpErr = xValue[1] & 0xFF;
				this.pressureResult.setStatus(3);
				this.pressureResult.setErrorCode(xTmpErr);
				String xStrlog = "err:" + xTmpErr;
				ToastUtil.init();
			}else if(0x67 == (xValue[0] & 0xFF)){
				this.pressureResult.setStatus(4);
			}
       
		} catch (Exception ec) {
			pressureResult.setStatus(10);
        }
        return this.pressureResult;

    }

    public final BtBsData parseStream(byte[] bytes) {
		if (this.glucoseResult == null) {
			this.glucoseResult = new BtBsData();
		}
		if (this.glucoseResult == null) {
			this.glucoseResult = new BtBsData();
		}

		String mAsciiValue = "";
		if ((bytes != null) && (bytes.length > 0)) {
			StringBuilder stringBuilder = new StringBuilder(bytes.length);
			for (byte byteChar : bytes)
				stringBuilder.append(String.format("%02X", byteChar));
			mAsciiValue = "0x" + stringBuilder.toString();
		}

		String xLog0 = "mAsciiValue " + mAsciiValue;
		ToastUtil.init();
		// This method has no catch, so null input throws at bytes[0].
		if ((-6 == bytes[0]) && (90 == bytes[1]) && (-15 == bytes[2]) && (-14 == bytes[3])) {
			ToastUtil.init();
			buffer = bytes;
			this.glucoseResult.setStatus(2);
		} else if ((-11 == bytes[0]) && (-91 == bytes[1]) && (-11 == bytes[2]) && (-10 == bytes[3])) {
			ToastUtil.init();
			buffer = concat(buffer, bytes);
			int len = buffer.length;
			// Any other total, shorter or longer, is reported as status 3, and the buffer is kept.
			if (736 == len) {
				ToastUtil.init();
				// Record numbers above 120 use the record number minus 120. The check rejects
				// indexes past the buffer, so the last usable slot is 121.
				int xRecord = (recordNum <= 120) ? recordNum : (recordNum - 120);
				if (xRecord < 0 || 7 + (xRecord * 6) >= len) {
					this.glucoseResult.setStatus(3);
					return this.glucoseResult;
				}
				float ret = 0f;
				// Records are 6 bytes each; numbers above 120 wrap to the start of the buffer
				if (recordNum <= 120) {
					ToastUtil.init();
					int valuePaser = DateParser.bytesToInt(buffer[7 + (recordNum * 6) - 1],
							buffer[7 + (recordNum * 6)]);
					ret = (float) (valuePaser/18.0);
				} else {
					ToastUtil.init();
					int valuePaser = DateParser.bytesToInt(buffer[7 + ((recordNum - 120) * 6) - 1],
							buffer[7 + ((recordNum - 120) * 6)]);
					ret = (float) (valuePaser/18.0);
				}
				this.glucoseResult.setStatus(0);
				this.glucoseResult.setCategory(2);
				this.glucoseResult.setDeviceType(3);
				this.glucoseResult.setConnectionType(1);
				this.glucoseResult.setDataType(2);
				this.glucoseResult.setDeviceCode("3@0");
				
				String xTmpReturn = String.format("%.1f", new Object[]{Float.valueOf(ret)});
				ret = DateParser.parseFloat(xTmpReturn);
				this.glucoseResult.setValue(ret);
			} else {
				this.glucoseResult.setStatus(3);
			}
		} else if (1 == bytes[0]) {
			String xStrRecordNum = "";
			// The record number is kept for the next 736-byte buffer, so this frame may come
			// before or during the transfer.
			recordNum = DateParser.bytesToInt(bytes[2], bytes[3]);
			xStrRecordNum = "recordNum... " + recordNum;
			ToastUtil.init();
			this.glucoseResult.setStatus(1);
		} else {
			buffer = concat(buffer, bytes);
			this.glucoseResult.setStatus(10);
			String xStrBuf = "readbuf: " + bytes.length + "  data: " + buffer.length;
			ToastUtil.init();
		}

		return this.glucoseResult;
	}


}
