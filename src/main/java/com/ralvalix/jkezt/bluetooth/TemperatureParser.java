/*
 * Parses text frames that begin with '^' from an infrared thermometer into one reused BTTptData.
 * Only frames starting '^', '0', '0' with mode character '0' (body, mode 1) or '1' (surface, mode
 * 2) are read. handleErrorCode checks such a frame for an error first. Only if it finds none does
 * parseTemperature read the value and mark the record normal. A frame not starting with '^'
 * returns null, while any '^' frame returns the record, changed or not.
 */
package com.ralvalix.jkezt.bluetooth;

import com.ralvalix.jkezt.health.utils.BTTptData;
import com.ralvalix.jkezt.health.utils.HealthMeasureState;
import com.ralvalix.jkezt.utils.NumberUtils;

/**
 * 体温枪协议解析
 */
public final class TemperatureParser {

	private BTTptData tptData;

	/**
	 * Returns true and puts the record in the ERROR state when byte 4 is 0x30 or 0x31 and bytes 6
	 * and 8 match a known pair. Any other combination returns false, so the caller reads a
	 * temperature instead. Both codes use the same ambient limits, but the target limits differ:
	 * 32 to 43 °C for 0x30 and 0.1 to 100 °C for 0x31.
	 */
	private boolean handleErrorCode(byte[] buffer)
	{
		String errorMessage = "";
		switch(buffer[4])
		{
			case 0x30:	// 错误码
			{
				if('a' == buffer[6] && 'o' == buffer[8])
				{
					errorMessage = "环境温度低于0.1°C";
				}
				else if('a' == buffer[6] && 'i' == buffer[8])
				{
					errorMessage = "环境温度高于40°C";
				}
				else if('b' == buffer[6] && 'o' == buffer[8])
				{
					errorMessage = "目标温度低于32°C";
				}
				else if('b' == buffer[6] && 'i' == buffer[8])
				{
					errorMessage = "目标温度高于43°C";
				}
				else if('r' == buffer[8]){
					errorMessage = "";
				}
				else if('E' == buffer[8]){
					errorMessage = "";
				}
				else
				{
					return false;
				}
				break;
			}
			case 0x31:		// 错误码
			{
				if('a' == buffer[6] && 'o' == buffer[8])
				{
					errorMessage = "环境温度低于0.1°C";
				}
				else if('a' == buffer[6] && 'i' == buffer[8])
				{
					errorMessage = "环境温度高于40°C";
				}
				else if('b' == buffer[6] && 'o' == buffer[8])
				{
					errorMessage = "目标温度低于0.1°C";
				}
				else if('b' == buffer[6] && 'i' == buffer[8])
				{
					errorMessage = "目标温度高于100°C";
				}
				else if('r' == buffer[8]){
					errorMessage = "";
				}
				else if('E' == buffer[8]){
					errorMessage = "";
				}
				else
				{
					return false;
				}
				break;
			}
			default:
				return false;
		}

		tptData.setErrorMessage(errorMessage);
		tptData.setMeasureState(HealthMeasureState.ERROR);

		return true;
	}
	/**
	 * 解析温度
	 */
	private float parseTemperature(byte[] buffer){
		float temperature = 0;

		// The formatted bytes from index 4 to the third-last byte are appended to a leading "0",
		// and the second-last byte is kept apart as the unit.
		String x = "0";

		for(int i = 4; i < buffer.length - 2; i++)
		{
			x += String.format("", buffer[i]);
		}

		// Only 'F' means Fahrenheit, and any other unit byte is read as Celsius.
		boolean isCelsius = buffer[buffer.length - 2] == 'F' ? false : true;

		if(!isCelsius)
		{
			float c = NumberUtils.parseFloat(x);
			// Fahrenheit becomes Celsius by (value - 32) / 1.8, e.g. 98.6 gives 37.0 before it is
			// formatted and parsed again.
			float f = NumberUtils.parseFloat(String.format("", (float) ((c - 32) / 1.8)));
			temperature = f;
		}
		else
		{
			temperature = NumberUtils.parseFloat(x);
		}

		return temperature;
	}
	/**
	 * 解析体温数据
	 * 	以'^'开始的数据包
	 */
	public final BTTptData parse(byte[] buffer) {
		if(tptData == null){
			tptData =new BTTptData();
		}

		if('^' == buffer[0]){
			if('0' == buffer[1] && '0' == buffer[2]){
				switch(buffer[3]){
					case '0':
					case '1':
						// The mode is set even when the frame later proves to be an error.
						if(buffer[3] == '0'){
							tptData.setMeasureMode(1);
						}else{
							tptData.setMeasureMode(2);
						}

						if( (buffer[3] == '0' || buffer[3] == '1') && !handleErrorCode(buffer))
						{
							float temperature = parseTemperature(buffer);

							if( buffer[3] == '0'){

								tptData.setBodyTemperature(temperature);

							}else{

								tptData.setSurfaceTemperature(temperature);

							}

							// Device details are set only when a valid reading was parsed.
							tptData.setDataSource(2);
							tptData.setDeviceType(13);
							tptData.setDeviceCount(1);
							tptData.setBluetoothType(2);
							tptData.setDeviceCode("13@0");
							tptData.setMeasureState(HealthMeasureState.NOMAL);
						}
						break;
					default:
						break;
				}
			}
			else if('0' == buffer[1]){
				byte command = buffer[2];
			}

			return tptData;
		}


		return null;
	}

}
