/*
 * Turns pulse oximeter frames that start with 0xAA, 0x55, 0x0F into an SPO2HData record, and sets
 * its measure time on each call that returns. Byte 4 picks the frame type: 0x01 carries SpO2,
 * pulse rate, perfusion index and signal details, 0x03 raises the alarm flag, and 0x04 raises the
 * finished flag. needsReset, alarmDetected and finished are static, so every instance shares them.
 * requestReset makes parse start a fresh record, and the flag is cleared once a 0x01 frame has
 * been read.
 */
package com.ralvalix.jkezt.bluetooth;

import android.bluetooth.BluetoothGattCharacteristic;

import com.ralvalix.jkezt.bluetooth2.GattWriter;
import com.ralvalix.jkezt.health.spo2h.SPO2HData;
import com.ralvalix.jkezt.utils.NumberUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 *
 * 血氧数据解析
 *
 */
public final class Spo2Parser {

	public static String getStatusText(String status) {
		String text = "";

		if (status == null) {
			text = "";
		} else if (status.equals("0")) {
			text = "";
		} else if (status.equals("1")) {
			text = "";
		} else if (status.equals("0")) {
			text = "";
		}
		return text;
	}

	private SPO2HData data = null;

	/**
	 * While set, each parse call replaces the record with a new one.
	 */
	private static boolean needsReset = false;
	/**
	 * This class only ever sets this flag to true, as it does alarmDetected.
	 */
	private static boolean finished = false;
	private static boolean alarmDetected = false;

	public static void sendCommand(GattWriter mGattWriter,BluetoothGattCharacteristic chara) {
		byte[] command = new byte[] {};
		mGattWriter.writeCharacteristic(chara, command);
	}

	public static void requestReset(boolean status) {
		needsReset = true;
	}

	/**
	 * Maps status "1" and "3" to messages and null to an empty string. Any other status gives the
	 * text "null", not a null reference.
	 */
	public static String getProbeError(String probeErrorStatus) {
		String error = null;

		if (probeErrorStatus == null) {
			error = "";
		} else {
			if (probeErrorStatus.equals("1")) {
				error = "探头脱落，手指未插入！";
			} else if (probeErrorStatus.equals("3")) {
				error = "探头故障或使用不当！";
			} else {
				error = "null";
			}
		}
		return error;
	}

	public final SPO2HData parse(byte[] buffer) {
		if (data == null) {
			data = new SPO2HData();
		}

		if (needsReset) {
			data = new SPO2HData();
		}

		if (buffer[0] == (byte) 0xAA && buffer[1] == (byte) 0x55 && buffer[2] == (byte) 0x0F) {
			if (buffer[4] == (byte) 0x01) {
				data.setSpo2("" + (0x00ff & buffer[5]));
				data.setPulseRate("" + NumberUtils.bytesToInt(buffer[7], buffer[6]));
				data.setPerfusionIndex("" + (0x00ff & buffer[8]));
				String filter = "";
				// The top two bits of byte 9 give filter 0 to 3. The byte cast lets the result
				// match the (byte) 0x80 case, e.g. 0x85 masks to 0x80 and gives "2".
				switch ((byte) (buffer[9] & 0xc0)) {
				case 0x00:
					filter = "0";
					break;
				case 0x40:
					filter = "1";
					break;
				case (byte) 0x80:
					filter = "2";
					break;
				default:
					filter = "3";
					break;
				}
				data.setFilter(filter);

				String probeWaveformLevel = "";
				// Levels 1 to 5 need exactly one of bits 1 to 5 set in the low six bits. Zero
				// gives 0, and anything else, such as 0x01 or 0x06, gives 6.
				switch (buffer[9] & 0x3f) {
				case 0x00:
					probeWaveformLevel = "0";
					break;
				case 0x02:
					probeWaveformLevel = "1";
					break;
				case 0x04:
					probeWaveformLevel = "2";
					break;
				case 0x08:
					probeWaveformLevel = "3";
					break;
				case 0x10:
					probeWaveformLevel = "4";
					break;
				case 0x20:
					probeWaveformLevel = "5";
					break;
				default:
					probeWaveformLevel = "6";
					break;
				}
				data.setProbeWaveformLevel(probeWaveformLevel);

				// Uses the probe status already in the record, since this method never sets it.
				data.setProbeError(getProbeError(data.getProbeStatus()));

				// 低5位换算为百分比
				data.setSignalPercent(
						"" + (int) ((float) (((0x1f & buffer[10]) & 0xff) / 32.0) * 100.0f));

				// The percentage above truncates, so 16 gives 50 and 31 gives 96. The flag tests
				// bits 0 to 3 and bit 5, so a byte of 0x10 alone leaves it false.
				data.setSignalFlag((buffer[10] & 0x2f & 0xff) != 0);
				data.setRemark("");

				data.setDataSource(2);
				data.setDeviceType(16);
				data.setDeviceCount(1);
				data.setBluetoothType(2);
				data.setDeviceCode("16@0");

				needsReset = false;
			}
			if (buffer[4] == 0x03) {
				alarmDetected = true;
				data.setAlarm(alarmDetected);
			}

			if (buffer[4] == 0x04) {
				finished = true;
				data.setFinished(finished);
			}
		}

		// This also runs for frames with another header, so every returned record gets a fresh
		// time.
		SimpleDateFormat dataFormat = new SimpleDateFormat("");
		Date time = new Date();
		data.setMeasureTime(dataFormat.format(time));

		return data;
	}
}
