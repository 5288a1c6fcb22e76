/*
 * Builds the nine-byte user request for the scale, writes it through the writer and characteristic
 * that ScaleDataParser.start stored, and reposts itself every 10 seconds until resultReceived is
 * set.
 */
package com.ralvalix.jkezt.bluetooth;

import com.ralvalix.jkezt.config.GlobalConfig;

final class ScaleRequestTask implements Runnable {
	@Override
	public final void run() {
		final byte[] value = new byte[9];
		value[0] = (byte) (0xf5 & 0xff);
		value[1] = (byte) (0xa5 & 0xff);
		value[2] = (byte) (0x10 & 0xff);
		// userProfile keeps the sex under getHeight() and the height under getSex().
		if (GlobalConfig.userProfile.getHeight() == 1)// 1：男
			value[3] = (byte) (0x81 & 0xff);// bit7为高性别(0：女性，1：男性)
		else
			value[3] = (byte) (0x01 & 0xff);
		// Casting to byte keeps the low 8 bits, so values above 127 turn negative in Java but go
		// out as the same byte.
		byte age = (byte) GlobalConfig.userProfile.getAge();
		byte height = (byte) GlobalConfig.userProfile.getSex();

		value[4] = (byte) (age & 0xff);
		value[5] = (byte) (height & 0xff);
		// In the checksum, + binds tighter than &, so the whole signed sum is masked. For 0x10,
		// 0x81, age 30 and 170: 16 - 127 + 30 - 86 = -167, and & 0xff gives 0x59, the same as the
		// unsigned sum 0x159.
		value[6] = (byte) (0x00 & 0xff);
		value[7] = (byte) (0x00 & 0xff);
		// checksum: low byte of the sum of bytes 2 to 7
		value[8] = (byte) (value[2] + value[3] + value[4] + value[5]
				+ value[6] + value[7] & 0xff);
		StringBuilder sb = new StringBuilder(value.length);
		for (byte byteChar : value)
			sb.append(String.format("%02X", byteChar));
		String mAsciiValue = "0x" + sb.toString();
		// writer and characteristic must already be set by start, or this throws.
		ScaleDataParser.writer.writeCharacteristic(ScaleDataParser.characteristic, value);
		// The pending copy is removed before reposting, so at most one request waits in the queue.
		ScaleDataParser.handler.removeCallbacks(ScaleDataParser.sendTask);
		if (!ScaleDataParser.resultReceived) {
			ScaleDataParser.handler.postDelayed(ScaleDataParser.sendTask, 10000L);
		}
	}

}
