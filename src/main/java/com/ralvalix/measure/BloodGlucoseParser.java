/*
 * Converts glucose meter notifications into a single BtBsData that is kept across calls.
 * parseAscii reads a hex-encoded reading from the frame's trailing bytes. parseChunk passes binary
 * frames to parseFrame, which takes the reading from the third- and second-to-last bytes. On both
 * paths a reading from 1.1 to 33.3 gets status 0, device fields and a value rounded to one
 * decimal, while readings below or above that range get status 1 or 2. parseChunk joins two short
 * notifications before parsing, so those calls must arrive in order.
 */
package com.ralvalix.measure;

import com.common.util.text.parse.DateParser;
import com.ralvalix.app.ToastUtil;
import com.ralvalix.bloodglucose.BtBsData;
import com.ralvalix.bluetoothUtil.BluetoothBase;

public final class BloodGlucoseParser extends BluetoothBase {
	private DateParser converter = new DateParser();
	private BtBsData result = null;
	private byte[] pendingBytes;
	private int pendingCount = 0;

	public final BtBsData parseAscii(byte[] aValue) {
		String sAscii = "";
		try {
			if (this.result == null) {
				this.result = new BtBsData();
			}
			if (aValue != null && aValue.length > 0) {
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
			String xLog = "mAsciiValue " + sAscii;
			ToastUtil.init();
			// Takes the hex of the two bytes just before the last byte. For null or empty input
			// this slice throws, and the catch sets status 10.
			String xStr = sAscii.substring(sAscii.length() - 6, sAscii.length() - 2);
			String xStrLog = "str " + xStr;
			ToastUtil.init();
			// The two bytes are swapped; the first hex digit is the exponent, the rest the mantissa
			String xFirstPart = xStr.substring(0, 2);
			String xLastPart = xStr.substring(2, xStr.length());
			String swappedHex = xLastPart + xFirstPart;
			String mantissaHex = swappedHex.substring(1, swappedHex.length());
			String exponentHex = swappedHex.substring(0, 1);
			int xResult = DateParser.parseInt(mantissaHex, 16);
			int xUnit = DateParser.parseInt(exponentHex, 16);
			String xResultLog = "sResult " + xResult;
			ToastUtil.init();
			// The exponent digit 0..15 gives a factor of 10^-16..10^-1. Example: trailing bytes 37
			// C0 give swappedHex "C037", exponent 0xC so 10^-4, mantissa 0x037 = 55; 55e-4 × 1000 = 5.5.
			double ret = xResult * Math.pow(10, -(16 - xUnit));
			float floatRet = (float) ret;
			floatRet = floatRet * 1000;
			String xRetLog = "ret " + floatRet;
			ToastUtil.init();
			// An out-of-range reading changes only the status, so the value from an earlier
			// reading stays on the object.
			if (floatRet < 1.1d) {
				this.result.setStatus(1);
			} else if (floatRet > 33.3d) {
				this.result.setStatus(2);
			} else {
				this.result.setStatus(0);
				this.result.setCategory(2);
				this.result.setDeviceType(4);
				this.result.setConnectionType(1);
				this.result.setDataType(2);
				this.result.setDeviceCode("4@0");
				String xTmpReturn = String.format("%.1f", new Object[]{Float.valueOf(floatRet)});
				floatRet = DateParser.parseFloat(xTmpReturn);
				this.result.setValue(floatRet);
			}
		} catch (Exception e) {
			this.result.setStatus(10);
			ToastUtil.init();
		}
		return this.result;
	}

	public final BtBsData parseChunk(byte[] aValue) {
		try {
			if (this.result == null) {
				this.result = new BtBsData();
			}
			// A whole 31-byte frame bypasses the pending buffer. Null input throws here, and the
			// catch sets status 11.
			if (31 == aValue.length) {
				this.result = parseFrame(aValue);
			} else if (this.pendingCount == 0) {
				// Shorter frames arrive in two parts; keep the first and wait for the second
				this.pendingCount = this.pendingCount + 1;
				this.pendingBytes = aValue;
				this.result.setStatus(10);
			} else {
				this.pendingCount = 0;
				byte[] arrayByte = new byte[this.pendingBytes.length + aValue.length];
				System.arraycopy(this.pendingBytes, 0, arrayByte, 0, this.pendingBytes.length);
				System.arraycopy(aValue, 0, arrayByte, this.pendingBytes.length, aValue.length);
				// The joined array stays in pendingBytes, but the next short chunk replaces it
				// because the count is back at 0.
				this.pendingBytes = arrayByte;
				this.result = parseFrame(this.pendingBytes);
			}
		} catch (Exception e) {
			this.result.setStatus(11);
			ToastUtil.init();
		}
		return this.result;
	}

	private BtBsData parseFrame(byte[] aValue) {
		int nLen = aValue.length;
		// Index nLen - 3 throws for a frame under three bytes, and parseChunk's catch then reports
		// status 11.
		int xResult = DateParser.bytesToInt(aValue[(nLen - 2)],
				aValue[(nLen - 3)]);
		// The raw value is divided by 18, so a raw 108 gives 6.0, which is inside the accepted
		// range.
		float xTmpValue = (float) (xResult / 18.0D);

		if (xTmpValue < 1.1D) {
			this.result.setStatus(1);
		} else if (xTmpValue > 33.3D) {
			this.result.setStatus(2);
		} else {
			this.result.setStatus(0);
			this.result.setCategory(2);
			this.result.setDeviceType(4);
			this.result.setConnectionType(1);
			this.result.setDataType(2);
			this.result.setDeviceCode("4@1");
			this.result.setValue(DateParser.parseFloat(DateParser.formatFloat(xTmpValue)));
		}

		return this.result;
	}
}
