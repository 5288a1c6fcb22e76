/*
 * Builds fixed start and stop command frames for a blood pressure device and decodes its replies
 * into one BpValues that is reused across calls. parseFrame acts only when byte 1 is -1, then
 * picks the reply kind from bytes 0 and 2. An acknowledgement gives status 0, a live cuff pressure
 * status 1, and a finished reading status 2 with device fields. An error gives status 3 with its
 * code.
 */
package com.ralvalix.measure;

import com.common.util.text.parse.DateParser;
import com.ralvalix.app.ToastUtil;
import com.ralvalix.bloodpressure.BpValues;
import com.ralvalix.bluetoothUtil.BluetoothBase;

public final class CommandParser extends BluetoothBase
{
	private BpValues result = null;
	private DateParser converter = new DateParser();

	public static byte[] getStartCommand()
	{
		// A new array is returned on every call, so callers may alter it.
		byte[] commands = new byte[4];
		commands[0] = 0x04;
		commands[1] = -1;
		commands[2] = -96;
		commands[3] = -93;
		return commands;
	}

	public static byte[] getStopCommand()
	{
		byte[] commands = new byte[4];
		commands[0] = 0x04;
		commands[1] = -1;
		commands[2] = -90;
		commands[3] = -87;
		return commands;
	}

	public final BpValues parseFrame(byte[] aValue)
	{

		// Other frames return the held result unchanged, which is null until a matching frame has
		// arrived.
		if (-1 == aValue[1])
		{
			if (result == null)
			{
				this.result = new BpValues();
			}
			// There is no catch here, so a frame too short for the bytes it reads throws
			// ArrayIndexOutOfBoundsException to the caller.
			if ((4 == aValue[0]) && (-1 == aValue[1]) && (-80 == aValue[2]) && (-77 == aValue[3]))
			{
				this.result.setStatus(0);
				ToastUtil.init();
			}
			else if ((6 == aValue[0]) && (-1 == aValue[1]) && (-73 == aValue[2]))
			{
				// These hex strings feed only the log line.
				String hex0 = Integer.toHexString(aValue[0] & 0xFF);
				String hex1 = Integer.toHexString(aValue[1] & 0xFF);
				String hex2 = Integer.toHexString(aValue[2] & 0xFF);
				String hex3 = Integer.toHexString(aValue[3] & 0xFF);
				String hex4 = Integer.toHexString(aValue[4] & 0xFF);
				String hex5 = Integer.toHexString(aValue[5] & 0xFF);

				String frameHex = "0:" + hex0 + " 1:" + hex1 + " 2:" + hex2 + " 3:" + hex3 + " 4:" + hex4 + " 5:" + hex5;
				ToastUtil.init();
				// Masking with 0xFF reads the byte as unsigned, from 0 to 255; for example, byte
				// -110 gives 146.
				int pr = aValue[4] & 0xFF;
				this.result.setStatus(1);
				this.result.setPressure(pr);
				String pressureLog = "pressure:" + pr;
				ToastUtil.init();
			}
			else if ((8 == aValue[0]) && (-1 == aValue[1]) && (-72 == aValue[2]))
			{
				String hex0 = Integer.toHexString(aValue[0] & 0xFF);
				String hex1 = Integer.toHexString(aValue[1] & 0xFF);
				String hex2 = Integer.toHexString(aValue[2] & 0xFF);
				String hex3 = Integer.toHexString(aValue[3] & 0xFF);
				String hex4 = Integer.toHexString(aValue[4] & 0xFF);
				String hex5 = Integer.toHexString(aValue[5] & 0xFF);

				String frameHex = "0:" + hex0 + " 1:" + hex1 + " 2:" + hex2 + " 3:" + hex3 + " 4:" + hex4 + " 5:" + hex5;
				ToastUtil.init();
				// Systolic, diastolic and pulse come from bytes 4, 5 and 6, each a single unsigned
				// byte, so none of them can exceed 255.
				int valueH = aValue[4] & 0xFF;
				int valueL = aValue[5] & 0xFF;
				int valueP = aValue[6] & 0xFF;
				this.result.setStatus(2);
				this.result.setSystolic(valueH);
				this.result.setDiastolic(valueL);
				this.result.setHeartRate(valueP);
				this.result.setCategory(2);
				this.result.setDeviceType(1);
				this.result.setConnectionType(1);
				this.result.setDataType(1);
				this.result.setDeviceCode("1@0");
				String systolicLog = "Hret:" + valueH;
				ToastUtil.init();
				String diastolicLog = "Lret:" + valueL;
				ToastUtil.init();
				String heartRateLog = "Heart:" + valueP;
				ToastUtil.init();
			}
			else if ((5 == aValue[0]) && (-1 == aValue[1]) && (-71 == aValue[2]))
			{
				int xTmpErr = aValue[3] & 0xFF;
				this.result.setStatus(3);
				this.result.setErrorCode(xTmpErr);
				String xStrlog = "err:" + xTmpErr;
				ToastUtil.init();
			}
		}
		return this.result;
	}
	
}
