/*
 * Decodes blood pressure frames into a reused BpValues and glucose packets into a reused BtBsData.
 * Each call updates and returns the same object, so an unrecognised frame returns the previous
 * values.
 */
package com.ralvalix.measure;

import com.common.util.text.parse.DateParser;
import com.ralvalix.app.ToastUtil;
import com.ralvalix.bluetoothUtil.BluetoothBase;
import com.ralvalix.bloodpressure.BpValues;
import com.ralvalix.bloodglucose.BtBsData;

public final class PressureDataHandler extends BluetoothBase{
    //数值转换工具
    private DateParser converter = new DateParser();
    //血糖数据
    private BtBsData result = null;  
    //血压结果
    private BpValues pressureResult = null; 
    /**
     * 解析血压数据
     * @param datas   传递过来的字节数组
     * @return  血压结果
     */
    public final BpValues parsePressure(byte[] datas) {
    	if (pressureResult == null) {
			pressureResult = new BpValues();
		}
    	// Only frames starting with 30 are decoded. Byte 3 of -1 with byte 4 of 7 sets mood 1; any
    	// other such frame sets mood 2 with systolic from bytes 1–2, diastolic from bytes 3–4 and
    	// pulse from bytes 14–15, so it needs at least 16 bytes.
    	int Hret;
    	int Lret;
		int bodyJson;
    	
    	//判断字节数组第一个字节是否等于0X1E
		if (30 == datas[0]) {
			//判断第四个字节等于-1, 第五个字节等于7
			if ((-1 == datas[3]) && 7 == datas[4]) {
				//设置状态
				pressureResult.setMood(1);
				ToastUtil.init();
			} else {
				//获取高压表示
				Hret = converter.bytesToInt(datas[2], datas[1]);
				//获取低压表示
				Lret = converter.bytesToInt(datas[4], datas[3]);
				//获取心率
				bodyJson = converter.bytesToInt(datas[15], datas[14]);

				//设置状态
				pressureResult.setMood(2);
				//设置高压表示
				pressureResult.setSystolic(Hret);
				//设置低压表示
				pressureResult.setDiastolic(Lret);
				//设置心跳
				pressureResult.setPulse(bodyJson);
				ToastUtil.init();
				ToastUtil.init();
				ToastUtil.init();
			}
		}
	return pressureResult;
    }
    
    /**
     * 解析血糖结果
     * @param datas   字节数组
     * @return  血糖数据
     */
    public final BtBsData parseGlucose(byte[] datas) {
    	
    	if (result == null) {
			result = new BtBsData();
		}
    	String mAsciiValue = "";
		if (datas != null && datas.length > 0) {
			final StringBuilder stringBuilder = new StringBuilder(datas.length);
			for (byte byteChar : datas)
				stringBuilder.append(String.format("%02X", byteChar));
			mAsciiValue = "0x" + stringBuilder.toString();
		}
		ToastUtil.init();
		
		// Takes the hex digits of the two bytes before the last one; null, empty or one-byte input
		// leaves too short a string and throws.
		String str =mAsciiValue.substring(mAsciiValue.length()-6, mAsciiValue.length()-2);
		ToastUtil.init();
		String s1 = str.substring(0, 2);
		String s2 = str.substring(2, str.length());
		// Swaps the two bytes: 0x38, 0xC0 before the last give str 38C0 and temp C038.
		String temp = s2+s1;
	
		//首位为指数，其余为尾数
		String val1 = temp.substring(1, temp.length());
		String val2=  temp.substring(0, 1);
		int mantissa = converter.parseInt(val1, 16);
		int exponent = converter.parseInt(val2, 16);
		
		int p =mantissa;
		int pp=16-exponent;
		
		ToastUtil.init();
		// With radix 16 the example gives mantissa 0x038 = 56 and exponent 12, so ret = 56 × 10^-4
		// × 1000 = 5.6.
		float ret =(float) (p*Math.pow(10, -pp))*1000;
		ToastUtil.init();
		float value;
		// Out-of-range values set code 1 or 2 and leave the earlier ratio in place.
		if (ret < 1.1) {
			 result.setCount(1);  //错误    
		} else if (ret > 33.3) {
			result.setCount(2);  //错误
		} else {

			//正常数据
			result.setCount(0);
			result.setModeTwo(2); 
			result.setLevel(8);  //结果数据
		    result.resetStep(1);
		    result.setExtra(2);
		    result.setLabel("8@0");	  
			value = converter.a2Float(String.format("%.1f", ret));    
		    result.setRatio(value);
		}
		
		return result;
	}
}
