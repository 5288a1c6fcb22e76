/*
 * Reassembles a glucose meter's result from text chunks into one reused BTBsData record. Each call
 * appends the chunk's characters to asciiBuffer while hasPartial is set, or otherwise starts the
 * buffer over, then decodes the text and checks for a 0xAA, 0x09 header and a frame type. A
 * complete type 0x10 frame arms reception. A complete type 0x11 frame fills in the reading once,
 * and resultSent blocks repeats until the next 0x10 frame.
 */
package com.ralvalix.jkezt.bluetooth;

import com.ralvalix.bluetoothUtil.BluetoothBase;
import com.ralvalix.jkezt.health.utils.BTBsData;
import com.ralvalix.jkezt.utils.NumberUtils;

/**
 * 血糖数据解析
 * 	数据以ASCII字符传送
 */
public final class AsciiGlucoseParser extends BluetoothBase {

	/**
	 * Created on the first parse and reused, so fields set by an earlier frame stay in later
	 * returns.
	 */
	private BTBsData data = null;

	// 上一条数据结果未处理完成，此后都需按续传数据处理
	private boolean hasPartial = false;

	// 已经处理过上一条数据结果则置为true，再收到有效数据前此后都不需再进行处理
	private boolean resultSent = false;
	private String asciiBuffer;

	public final BTBsData parse(byte[] buffer) {
		if (data == null) {
			data = new BTBsData();
		}


		String asciiValue = "";
		for(byte b : buffer){

			asciiValue += (char) b;

		}
		if(hasPartial){

			asciiBuffer += asciiValue;

		}else{

			asciiBuffer =asciiValue;

		}
		// The byte indexes below assume two characters per byte, as the length checks show: 42
		// characters are needed to reach bytes 12 and 13.
		byte[] mAsciiBytes = NumberUtils.hexToBytes(asciiBuffer);

		new StringBuilder("mAsciiValue ").append(asciiValue);

		// 数据不足6个字符(前3个字节)时等待续传
		boolean lengthOk = asciiBuffer.length() >= 6;

		if (!lengthOk){

			// Too short to hold the three header bytes, so the chunk is kept for the next call to
			// extend, and null is returned.
			hasPartial =true;
			return null;

		}

		boolean AAOk = (((byte) 0xAA) == mAsciiBytes[0]);
		boolean len9Ok = (0x09 == mAsciiBytes[1]);

		if (AAOk && len9Ok){

			boolean is10Fdone = (((byte) 0x10) == mAsciiBytes[2]) && (asciiBuffer.length() == 20);
			boolean sgprslt = (((byte) 0x11) == mAsciiBytes[2]) && (asciiBuffer.length() == 42);

			if(is10Fdone){
				asciiBuffer ="";
				hasPartial =true;
				resultSent =false;
				data.setState('\001');
			}
			else if(sgprslt)
			{
				// A repeated result frame after the first is dropped until a 0x10 frame clears
				// resultSent.
				if(resultSent){
					asciiBuffer ="";
					return null;
				}
				resultSent =true;
				data.setState('\000');
				data.setDataSource('\002');
				data.setDeviceType('\n');
				data.setDeviceCount('\001');
				data.setBluetoothType('\001');

				data.setDeviceCode("10@0");
				// Bytes 12 and 13 form an unsigned value in tenths, e.g. 0x00 0x7B gives 123 and
				// so 12.3. Above 30 sets state 3 and below 1.0 sets state 4.
				float sugar_i = NumberUtils.parseFloat(String.valueOf(((((mAsciiBytes[12] & 0xFF) << 8)| (mAsciiBytes[13] & 0xFF)) / 10f)));
				if(sugar_i > 30){

					data.setState('\003');

				}else if( sugar_i < 1.0){

					data.setState('\004');

				}
				new StringBuilder("").append(sugar_i);

				data.setBloodSugar(sugar_i);
				asciiBuffer ="";
				hasPartial =false;
			}
			else{

				// asciiBuffer is not cleared here, so if hasPartial is set the next chunk extends
				// it.
				data.setState('\002');

			}
		}
		else{

			data.setState('d');

		}
		return data;
	}


}
