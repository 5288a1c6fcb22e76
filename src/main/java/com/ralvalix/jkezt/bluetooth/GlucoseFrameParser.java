/*
 * Decodes blood glucose meter frames into one BTBsData reused across calls. assemble keeps a first
 * notification with status 10 and, on the next call, joins it with the new bytes and parses the
 * pair. parse handles a frame that arrives whole. Both go through parseFrame, which reads either a
 * status frame or the reading. describeStatus turns the resulting status into a message. The phase
 * counter and buffer are shared, so assemble calls must come in pairs.
 */
package com.ralvalix.jkezt.bluetooth;

import com.ralvalix.bluetoothUtil.BluetoothBase;
import com.ralvalix.jkezt.health.utils.BTBsData;
import com.ralvalix.jkezt.utils.NumberUtils;

public final class GlucoseFrameParser extends BluetoothBase {
	/**
	 * Holds the first part between assemble calls, then the joined frame.
	 */
	private byte[] mBuffer;
	private BTBsData data = null;
	/**
	 * 0 waits for the first part, 1 for the second.
	 */
	private int phase = 0;

	// a reading arrives in two parts that are joined before parsing
	public final BTBsData assemble(byte[] value) {
		if (data == null) {
			data = new BTBsData();
		}
		if (phase == 0) {
			data.setStatus(10);
			mBuffer = value;
			phase++;
		} else {
			phase = 0;

			byte[] buffer = mBuffer;
			// The joined frame is the first part followed by the second, e.g. 8 and 6 bytes give
			// 14.
			mBuffer = new byte[buffer.length + value.length];
			System.arraycopy(buffer, 0, mBuffer, 0, buffer.length);
			System.arraycopy(value, 0, mBuffer, buffer.length, value.length);
			buffer = mBuffer;

			if (data == null) {
				data = new BTBsData();
			}
			String mAsciiValue = "";
			if (buffer != null && buffer.length > 0) {
				StringBuilder sb = new StringBuilder(buffer.length);
				for (byte byteChar : buffer)
					sb.append(String.format("%02X", byteChar));
				mAsciiValue = "0x" + sb.toString();
			}

			// Joined frames use device index 0, so a valid reading gets the tag "9@0".
			data = parseFrame(mBuffer, 0);
		}
		return data;
	}

	public final BTBsData parse(byte[] buffer) {
		if (data == null) {
			data = new BTBsData();
		}
		if (data == null) {
			data = new BTBsData();
		}
		String mAsciiValue = "";
		if (buffer != null && buffer.length > 0) {
			StringBuilder sb = new StringBuilder(buffer.length);
			for (byte byteChar : buffer)
				sb.append(String.format("%02X", byteChar));
			mAsciiValue = "0x" + sb.toString();
		}
		// Whole frames use device index 1, giving the tag "9@1".
		data = parseFrame(buffer, 1);
		return data;
	}

	// 0x4F 0x06 frames carry a status, 0x51 0x06 frames carry the reading
	private BTBsData parseFrame(byte[] value, int deviceIndex) {
		try {
			final byte[] buffer = value;
			// Byte 9 of a 0x4F 0x06 frame sets the status: 1 to 5 map to the same status, -1
			// (0xFF) to 6 and -2 (0xFE) to 7.
			if (79 == buffer[0]
					&& 6 == buffer[1]
					&& 1 == buffer[9]) {
				data.setStatus(1);
			} else if (79 == buffer[0]
					&& 6 == buffer[1]
					&& 2 == buffer[9]) {
				data.setStatus(2);
			} else if (79 == buffer[0]
					&& 6 == buffer[1]
					&& 3 == buffer[9]) {
				data.setStatus(3);
			} else if (79 == buffer[0]
					&& 6 == buffer[1]
					&& 4 == buffer[9]) {
				data.setStatus(4);
			} else if (79 == buffer[0]
					&& 6 == buffer[1]
					&& 5 == buffer[9]) {
				data.setStatus(5);
			} else if (79 == buffer[0]
					&& 6 == buffer[1]
					&& -1 == buffer[9]) {
				data.setStatus(6);
			} else if (79 == buffer[0]
					&& 6 == buffer[1]
					&& -2 == buffer[9]) {
				data.setStatus(7);
			} else if (81 == buffer[0]
					&& 6 == buffer[1]) {
				// Bytes 9 and 10 hold the reading in tenths, so a raw 56 gives 5.6. It is rounded
				// by formatting and parsing back. The device fields are set only when the value
				// lies from 1.1 to 33.3.
				float result = (float) (NumberUtils.bytesToInt(buffer[9], buffer[10]) / 10.0);
				String sResult = NumberUtils.formatFloat(result);
				float ret = NumberUtils.parseFloat(sResult);
				data.setGlucose(ret);
				if (result < 1.1) {
					data.setStatus(8);
				} else if (result > 33.3) {
					data.setStatus(9);
				} else {
					data.setStatus(0);
					data.setCategory(2);
					data.setDeviceType(9);
					data.setUserIndex(1);
					data.setProtocolType(1);
					data.setDeviceTag("9@" + deviceIndex);
				}
			} else if (79 == buffer[0]
					&& 6 == buffer[1]
					&& -2 == buffer[7]) {
				// Reached only for a 0x4F 0x06 frame whose byte 9 matched none of the status
				// values above, so byte 7 decides.
				data.setStatus(11);
			} else {
				data.setStatus(100);
			}
		} catch (Exception e) {
			// A frame too short for the bytes read, or a null frame, ends here with status 12.
			data.setStatus(12);
		}

		return data;
	}

	/**
	 * Any status without its own branch, including 0, 10, 12 and 100, gets the last message. data
	 * must not be null.
	 */
	public static String describeStatus(BTBsData data) {
		if (1 == data.getStatus()) {
			return "开始测量";
		} else if (2 == data.getStatus()) {
			return "请核对校正码";
		} else if (3 == data.getStatus()) {
			return "请插入试纸";
		} else if (4 == data.getStatus()) {
			return "请吸血";
		} else if (5 == data.getStatus()) {
			return "倒计时开始";
		} else if (6 == data.getStatus()) {
			return "错误";
		} else if (7 == data.getStatus()) {
			return "等待结果";
		} else if (8 == data.getStatus()) {
			return "血糖浓度低于1.1mmol/L";
		} else if (9 == data.getStatus()) {
			return "血糖浓度高于33.3mmol/L";
		} else if (11 == data.getStatus()) {
			return "设备已经关闭";
		} else {
			return "错误，请重新测量";
		}
	}
}
