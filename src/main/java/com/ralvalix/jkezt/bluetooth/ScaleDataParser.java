/*
 * Decodes a body scale's frames into one shared static BtScaleData and drives a request loop with
 * ScaleRequestTask. start stores the GATT writer and characteristic and, unless a result has
 * already come, posts the request task. parse fills weight and body composition values frame by
 * frame, cancels pending requests when result frames arrive, and marks the measurement done on end
 * frames. reset clears the flags and data so a new measurement can begin. All of this state is
 * static and shared by every caller.
 */
package com.ralvalix.jkezt.bluetooth;

import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Handler;

import com.ralvalix.jkezt.bluetooth2.GattWriter;
import com.ralvalix.jkezt.health.utils.BtScaleData;
import com.ralvalix.jkezt.utils.NumberUtils;

public final class ScaleDataParser {
	/**
	 * Created lazily in parse and dropped by reset.
	 */
	private static BtScaleData data;

	static Runnable sendTask;
	public static GattWriter writer;
	public static BluetoothGattCharacteristic characteristic;

	public static boolean measureDone = false;
	public static boolean resultReceived = false;

	/**
	 * A Handler built with no Looper binds to the Looper of the thread that first loads this
	 * class.
	 */
	static Handler handler = new Handler();

	public static boolean firstFrameSeen;

	public static BtScaleData parse(byte[] value) {
		if (data == null) {
			data = new BtScaleData();
			// A fresh object gets "0" in every measurement text field.
			clearData();
		}
		// Once an end frame sets measureDone, every later frame returns null until reset is
		// called.
		if (measureDone) {
			return null;
		}
		final byte[] frame = value;
		// scale frames start with 0xF5, byte 7 tells the frame type
		if (frame[0] == -11) {
			// This pattern stops the repeating request and sets resultReceived. Its byte 7 is
			// 0x00, so the switch below then sets status 100.
			if (frame[3] == 0x10 && frame[4] == 0x00 && frame[5] == 0x00
					&& frame[6] == 0x00 && frame[7] == 0x00 && frame[8] == 0x10) {
				handler.removeCallbacks(sendTask);
				resultReceived = true;
				data.setFinished(false);
				measureDone = false;
			}
			switch (frame[7]) {
			case (byte) 0xE0:
			case (byte) 0xE1:
			case (byte) 0xE2:
			case (byte) 0xE3:
			case (byte) 0xF0:
				// these frames leave the status as it is
				break;
			case (byte) 0xB0:
				handler.removeCallbacks(sendTask);
				resultReceived = true;

				// Values are in tenths and are stored as text: a raw 235 becomes "23.5".
				int fat = NumberUtils.bytesToInt(frame[3], frame[4]);
				data.setFat((float) (fat * .1) + "");
				int moisture = NumberUtils.bytesToInt(frame[5], frame[6]);
				data.setMoisture((float) (moisture * .1) + "");

				data.setStatus(0);
				break;
			case (byte) 0xB1:
				// BMR uses byte 4 alone and is truncated after scaling: 0xC8 = 200 gives 20.
				int bmr = (int) ((frame[4] & 0xFF) * .1);
				data.setBmr(bmr + "");

				data.setStatus(0);
				break;
			case (byte) 0xB2:
				int leanFat = NumberUtils.bytesToInt(frame[5], frame[6]);
				data.setLeanFat((float) (leanFat * .1) + "");

				data.setStatus(0);
				break;
			case (byte) 0xB3:
				int muscleLRI = frame[4] & 0xFF;
				data.setMuscleLri(muscleLRI + "");
				int muscleRRI = frame[6] & 0xFF;
				data.setMuscleRri(muscleRRI + "");

				data.setStatus(0);
				break;
			case (byte) 0xC0:
				int height = NumberUtils.bytesToInt(frame[3], frame[4]);
				data.setHeight((float) (height * .1) + "");
				int boneMinerals = NumberUtils.bytesToInt(frame[5], frame[6]);
				data.setBoneMinerals((float) (boneMinerals * .1) + "");

				data.setStatus(0);
				break;
			case (byte) 0xBE:
				// Both bytes 0xFF or both 0 set status 3. Either way the frame ends the
				// measurement.
				if ((frame[3] == (byte) 0xFF && frame[4] == (byte) 0xFF)
						|| (frame[3] == 0 && frame[4] == 0)) {
					data.setStatus(3);
				}
				data.setFinished(true);
				measureDone = true;
				break;
			case (byte) 0xAA:
				data.setFinished(false);
				measureDone = false;
				int weight = NumberUtils.bytesToInt(frame[3], frame[4]);
				data.setWeight((float) (weight * .1) + "");
				// Only the first weight frame of a session sets status 1 and finished. Later ones
				// only update the weight.
				if (!firstFrameSeen) {
					firstFrameSeen = true;
					data.setStatus(1);
					data.setFinished(true);
				}
				break;
			case (byte) 0xD0:
				int protein = NumberUtils.bytesToInt(frame[3], frame[4]);
				// Protein is stored raw, not in tenths.
				data.setProtein(protein + "");
				int viscus = NumberUtils.bytesToInt(frame[5], frame[6]);
				data.setViscus((float) (viscus * .1) + "");

				data.setStatus(1);
				data.setFinished(true);
				measureDone = true;
				break;
			default:
				data.setStatus(100);
				break;
			}
			// These device fields are set on every 0xF5 frame. Other frames return the data
			// unchanged.
			data.setCategory(2);
			data.setDeviceType(17);
			data.setUserIndex(1);
			data.setProtocolType(2);
			data.setDeviceTag("17@0");
		}
		return data;
	}

	public static void reset() {
		measureDone = false;
		resultReceived = false;
		firstFrameSeen = false;
		clearData();
		data = null;
	}

	public static void start(GattWriter writer,
			BluetoothGattCharacteristic characteristic) {
		ScaleDataParser.characteristic = characteristic;
		ScaleDataParser.writer = writer;
		// No request is sent once a result has arrived. The first send comes after 10 ms.
		if (!resultReceived) {
			sendTask = new ScaleRequestTask();
			handler.postDelayed(sendTask, 10);
		}
	}

	private static void clearData() {
		if (data == null) {
			return;
		}

		data.setWeight("0");
		data.setMoisture("0");
		data.setBmr("0");
		data.setLeanFat("0");
		data.setViscus("0");
		data.setProtein("0");
		data.setMuscleLri("0");
		data.setMuscleRri("0");
		data.setHeight("0");
		data.setBoneMinerals("0");
		data.setFat("0");
	}
}
