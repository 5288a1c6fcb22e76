/*
 * Decodes a glucose meter's status and result frames into one reused BTBsData. A frame changes the
 * record only if it starts with 'S', 'N'. Bytes 2, 4 and 5 are then tested in a fixed order, so
 * any frame with 0x0a at index 5 is taken as state 1 before the later checks run. A reading frame
 * sets state 0 and a value in tenths. A frame with 0x02 at index 5 maps the code at indexes 6 and
 * 7 to states 2 to 5 or 7.
 */
package com.ralvalix.jkezt.bluetooth;

import com.ralvalix.bluetoothUtil.BluetoothBase;
import com.ralvalix.jkezt.health.utils.BTBsData;
import com.ralvalix.jkezt.utils.NumberUtils;

/**
 *
 * 血糖数据解析
 * 
 */
public final class GlucoseParser extends BluetoothBase {
	
	public static String describeState(BTBsData data){
		
		String dstr = "";
		if (2 == data.getState()) {
			dstr = "";
		}
		else if (3 == data.getState()) {
			dstr = "";
		}
		else if (4 == data.getState()) {
			dstr = "";
		}
		else if (5 == data.getState()) {
			dstr = "";
		}
		else if (6 == data.getState()) {
			dstr = "";
		}
		else if (7 == data.getState()) {
			dstr = "";
		}
		else if (8 == data.getState()) {
			dstr = "";
		}
		else { dstr = ""; }	
		
		return dstr;
	}

	private BTBsData data = null;
	
	/**
	 * There is no exception handling here, so a frame shorter than the indexes a branch tests
	 * throws to the caller.
	 */
	public final BTBsData parse(byte[] buffer) {
		
		if (data == null) {
			
			data = new BTBsData();
		}



			if ('S' == (buffer[0]) && 'N' == (buffer[1]) && 0xa == buffer[5]  ) {
				
                data.setState((byte) 1);
				
			} else if ('S' == (buffer[0]) && 'N' == (buffer[1]) && 0x06 == buffer[2] 
					&& 0x00 == buffer[3] && 0x04 == buffer[4] && 0x03 == buffer[5]) {
				
				data.setState((byte) 6);
				
			} else if ('S' == (buffer[0]) && 'N' == (buffer[1]) && 0x0e == buffer[2] 
					&& 0x04 == buffer[5]) {
					
                // Bytes 11 and 12 give the reading in tenths, e.g. a combined value of 56 gives
                // 5.6.
                float sugar = (float) (( NumberUtils.bytesToInt(buffer[11], buffer[12])) / 10.0);

                data.setState((byte) 0);
                data.setDataSource((byte) 2);
                data.setDeviceType((byte) 5);
                data.setDeviceCount((byte) 1);
                data.setBluetoothType((byte) 2);

                data.setDeviceCode("");
				
				sugar = (NumberUtils.parseFloat(NumberUtils.formatFloat( sugar)));
				
				data.setBloodSugar(sugar);
			} else if ('S' == (buffer[0]) && 'N' == (buffer[1]) && 0x02 == buffer[5]
					) {
					
				// Code pairs not listed, such as 1 and 3, leave the previous state in place.
				if ( 0 == buffer[6] && 1 == buffer[7]) {
	                data.setState((byte) 2);
				} else if ( 0 == buffer[6] && 2 == buffer[7]) {
	                data.setState((byte) 3);
				} else if ( 0 == buffer[6] && 3 == buffer[7]) {
	                data.setState((byte) 4);
				} else if ( 1 == buffer[6] && 1 == buffer[7]) {
	                data.setState((byte) 5);
				} else if ( 1 == buffer[6] && 2 == buffer[7]) {
	                data.setState((byte) 7);
				}
				
					
					
			} else if ('S' == (buffer[0]) && 'N' == (buffer[1]) && 0x06 == buffer[2]
					&& 0x04 == buffer[4] && ( (byte) 0x0b) == buffer[5]) {
					
                data.setState((byte) 8);
				
				
			}
		
		return data;
	}
	
}
