/*
 * Decodes a blood pressure monitor's packets, each with 0xFF at index 1, into one reused BTBpData.
 * Bytes 0 and 2, plus byte 3 for the first kind, pick the packet kind: a start signal (state 0), a
 * live cuff pressure (state 1), final systolic, diastolic and heart rate (state 2), or an error
 * code (state 3). Until a packet with 0xFF at index 1 arrives, parse returns null unless an
 * exception occurs.
 */
package com.ralvalix.jkezt.bluetooth;

import com.ralvalix.bluetoothUtil.BluetoothBase;
import com.ralvalix.jkezt.health.utils.BTBpData;

/**
 * 
 * 血压数据解析
 *
 */
public final class BpPressureParser extends BluetoothBase {
	
	private BTBpData data = null;
	
	public static byte[] getStartCommand(){
		
		byte[] command = new byte[] {};
				
		return command;
	}
	
	public static byte[] getStopCommand(){
		
		byte[] command = new byte[] {};
				
		return command;
	}
	
	public final BTBpData parse(byte[] buffer) {
		
		try {
			
			// The record is only created inside this check, so a packet without 0xFF at index 1
			// changes nothing.
			if (((byte) 0xFF) == buffer[1]) {
				
				if (data == null) {
					
					data = new BTBpData();
				}
				
				int uval;
				
				if (((byte) 0x04) == buffer[0] && ((byte) 0xFF) == buffer[1] && ((byte) 0xB0) == buffer[2]
						&& ((byte) 0xB3) == buffer[3]) {
					
					data.setState(0);
					
				} else if (((byte) 0x06) == buffer[0] && ((byte) 0xFF) == buffer[1]
						&& ((byte) 0xB7) == buffer[2]) {
					
					// Masking with 0xFF reads the byte as unsigned, e.g. 0xC8 gives 200 rather
					// than -56.
					uval = ((int) buffer[4]) & 0xFF;
					data.setState(1);
					data.setPressure(uval);
					
					new StringBuilder("pressure:").append(uval);
					
					
				} else if (((byte) 0x08) == buffer[0] && ((byte) 0xFF) == buffer[1]
						&& ((byte) 0xB8) == buffer[2]) {
					
					int hret_i = ((int) buffer[4]) & 0xFF;
					int lret_i = ((int) buffer[5]) & 0xFF;
					int heart_i = ((int) buffer[6]) & 0xFF;
					
					data.setState(2);
					
					data.setSystolic(hret_i);
					data.setDiastolic(lret_i);
					data.setHeartRate(heart_i);
					data.setDataSource(2);
					data.setDeviceType(1);
					data.setDeviceCount(1);
					data.setBluetoothType(1);
					
					data.setDeviceCode("1@0");
					
					new StringBuilder("Hret:").append(hret_i);
					new StringBuilder("Lret:").append(lret_i);
					new StringBuilder("Heart:").append(heart_i);
					
				} else if (((byte) 0x05) == buffer[0] && ((byte) 0xFF) == buffer[1]
						&& ((byte) 0xB9) == buffer[2]) {
					
					// The error code is passed on as the unsigned byte, without mapping.
					int errVal = ((int) buffer[3]) & 0xFF;

					data.setState(3);
					data.setErrorCode(errVal);
					
					new StringBuilder("err:").append(errVal);
				}
			}
			
		} catch (Exception e) {
			
			// The exception can come before the record exists, e.g. when the first packet is one
			// byte long, so the record is created here before state 100 is set.
			if (data == null) {
				
				data = new BTBpData();
			}
			
			data.setState(100);
			
		}
		
		return data;
	}

}
