/*
 * Decodes blood pressure packets and reassembles glucose record blocks from a single device. parse
 * handles single packets whose first byte selects the state. parseSugar gathers a 736-byte block
 * from several chunks and reads one glucose value from it at the position given by the last record
 * number. buffer and recordNum carry over between calls, so the record-number packet has to arrive
 * before the final chunk for the right entry to be read. getPollCommand builds the one-byte 0xA0
 * request.
 */
package com.ralvalix.jkezt.bluetooth;

import com.ralvalix.bluetoothUtil.BluetoothBase;
import android.annotation.SuppressLint;

import com.ralvalix.jkezt.health.utils.BTBpData;
import com.ralvalix.jkezt.health.utils.BTBsData;
import com.ralvalix.jkezt.utils.NumberUtils;

import java.util.Formatter;

/**
 * 
 * 血压数据解析
 *
 */
@SuppressLint("DefaultLocale")
public final class BpRecordParser extends BluetoothBase {

	public static byte[] getPollCommand(){
		
        byte type     = (byte)0xA0;
				
		return new byte[] {type};
	}
	
	private BTBpData data = null;
	private BTBsData sugarData = null;
	/**
	 * Collects a glucose block: a block-start chunk replaces it, and every other chunk except a
	 * record-number packet is appended to it.
	 */
	private byte[] buffer = new byte[0];
	/**
	 * Record number from the last 0x01 packet. It selects which 6-byte entry of the block is read.
	 */
	private int recordNum = 0;

	/**
	 * Returns a new array holding preArray followed by lastArray, and leaves both inputs
	 * unchanged.
	 */
	private static byte[] concat(byte[] preArray, byte[] lastArray) {
		byte[] allByte = new byte[preArray.length + lastArray.length];
		System.arraycopy(preArray, 0, allByte, 0, preArray.length);
		System.arraycopy(lastArray, 0, allByte, preArray.length, lastArray.length);
		return allByte;
	}
	public final BTBpData parse(byte[] rbuf) {
		
		try {
			
			if (data == null) {
				
				data = new BTBpData();
			}

			// First byte selects the packet: 0x53 and 0x54 give states 0 and 1, 0x55 is a result,
			// 0x56 an error, and 0x67 gives state 4. Any other byte leaves the record unchanged.
			if (0x53 == (rbuf[0]) ) {

                data.setState(0);
				
			} else if (0x54 == (rbuf[0]) ) {

                data.setState(1);
				
			}  else if (0x55 == (rbuf[0]) ) {
				
                String str_hi = new Formatter().format("", rbuf[2]).toString();
                String str_lo = new Formatter().format("", rbuf[3]).toString();
                int val_hi =  (NumberUtils.parseInt(str_hi));
				int val_lo =  (NumberUtils.parseInt(str_lo));
                // val_hi carries the hundreds of both readings: its tens digit goes to systolic
                // and its units digit to diastolic. With val_hi 10, val_lo 35 and val_lo1 85,
                // systolic is 1*100+35 = 135 and diastolic is 0*100+85 = 85.
                int hret_i = (val_hi) / 10 * 100 + (val_lo);
                
                String str_11 = new Formatter().format("", rbuf[4]).toString();
                int val_hi1 =  (NumberUtils.parseInt(str_hi));
		        int val_lo1 =  (NumberUtils.parseInt(str_11));
		        int lret_i  = (val_hi1) % 10 * 100  + (val_lo1) ;
                
                int heart_i = (rbuf[5]) & 0xFF;

                data.setState(2);
                
                data.setSystolic(hret_i);
                data.setDiastolic(lret_i);
                data.setHeartRate(heart_i);
                data.setDataSource(2);
                data.setDeviceType(3);
                data.setDeviceCount(1);
                data.setBluetoothType(2);
                
                data.setDeviceCode("3@0");
                
                new StringBuilder("Hret:").append(hret_i);
                new StringBuilder("Lret:").append(lret_i);
                new StringBuilder("Heart:").append(heart_i);
	            
				
			} else if (0x56 == (rbuf[0]) ) {

                int errVal = (rbuf[1]) & 0xFF;
                data.setState(3);
                data.setErrorCode(errVal);
				
				new StringBuilder("err:").append(errVal);
				
				
			} else if (0x67 == (rbuf[0]) ) {

                data.setState(4);
				
	            
			} 
			
		} catch (Exception e) {
			
			// State 10 marks an unreadable packet, such as one shorter than the indexes its branch
			// reads.
			data.setState(10);
			
		}
		
		return data;
	}
	
	/**
	 * Returns the same BTBsData each time, and its state tells how far reassembly got: 2 block
	 * started, 10 chunk appended, 1 record number stored, 0 value ready, 3 closing chunk arrived
	 * but the size or position did not fit.
	 */
	public final BTBsData parseSugar(byte[] rbuf){

		if (sugarData == null)
			sugarData = new BTBsData();

		if (sugarData == null)
			sugarData = new BTBsData();

		String asciiValue =  "";		
		if ( (  rbuf != null ) && ( rbuf.length > 0 ) )
		{
			final StringBuilder stringBuilder = new StringBuilder(rbuf.length);
			for (byte byteChar : rbuf)
				stringBuilder.append(String.format("", byteChar));
			asciiValue +=  stringBuilder.toString();
		}
		new StringBuilder("mAsciiValue ").append(asciiValue);

		// 不足4字节的数据只能是续传数据: 与帧头比较的是全0的4字节
		byte[] head = rbuf.length < 4 ? new byte[4] : rbuf;
		boolean mAABle = ((byte) 0xFA == head[0]);
		
		boolean mA5Ble = ((byte) 0x5A == head[1]);
		
		boolean mData1Ble = ((byte) 0xF1 == head[2]);
		boolean mData2Ble = ((byte) 0xF2 == head[3]);
		
		
		if (mAABle && mA5Ble && mData1Ble &&mData2Ble)
		{			
			
			// 保存到buffer内，不解析			
			buffer = rbuf;			
			// Block-start chunk: anything gathered before is dropped, and the buffer starts with
			// this chunk.
			sugarData.setState((byte) 2);
			
		}
		else if ((byte) 0xF5 == head[0] && (byte) 0xA5 == head[1]
				&& (byte) 0xF5 == head[2] && (byte) 0xF6 == head[3])
		{
			
			buffer = concat(buffer, rbuf);
			// Numbers past 120 wrap round, and each record takes 6 bytes after a 7-byte offset.
			// recordNum 3 gives pos 25, and recordNum 125 gives 5*6+7 = 37.
			int pos = (recordNum <= 120 ? recordNum : recordNum - 120) * 6 + 7;
			// The value is read only if the whole block is exactly 736 bytes. Otherwise state 3 is
			// set and the gathered buffer is left in place.
			if (736 == buffer.length && pos >= 1 && pos < buffer.length) {
				
				// 按记录序号取出对应的血糖值
				byte bon;
				int x;
				float y;
				bon = buffer[pos - 1];
				x = NumberUtils.bytesToInt(bon, buffer[pos]); 
				// The pair at pos-1 and pos is divided by 18, e.g. 108 becomes 6.0.
				y = (float) (x / 18.0);
				
				sugarData.setState((byte) 0);
				sugarData.setDataSource((byte) 2);
				sugarData.setDeviceType((byte) 3);
				sugarData.setDeviceCount((byte) 1);
				sugarData.setBluetoothType((byte) 2);
				sugarData.setDeviceCode("3@0");
				
				y = (NumberUtils.parseFloat(String.format("",y)));
				
				sugarData.setBloodSugar(y);
				
			}else{
				sugarData.setState((byte) 3);
			}
		}
			else if (0x01 == (head[0])) {
					// The head check needs four real bytes to match 0x01, so indexes 2 and 3 exist
					// here.
					recordNum = NumberUtils.bytesToInt(rbuf[2], rbuf[3]); 
					
					new StringBuilder("recordNum... ").append(recordNum);
					sugarData.setState((byte) 1);
			}else {
					
				buffer = concat(buffer, rbuf);

                sugarData.setState((byte) 10);

				new StringBuilder("readbuf: ").append(rbuf.length).append("  data: ")
						.append(buffer.length);
			}

		return sugarData;
	}

}
