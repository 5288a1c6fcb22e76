/*
 * Decodes glucose meter packets into one BtBsData that is reused across calls, so fields from an
 * earlier frame stay until overwritten. receiveData joins two consecutive chunks into one frame
 * before parsing, while receiveHex parses a packet that arrives whole. Both go through parseFrame,
 * which writes a state code with setCount, and describeState turns that code into a message.
 */
package com.ralvalix.measure;

import com.common.util.text.parse.DateParser;
import com.ralvalix.app.ToastUtil;
import com.ralvalix.bluetoothUtil.BluetoothBase;
import com.ralvalix.bloodglucose.BtBsData;

public final class GlucoseDataHandler extends BluetoothBase {
	// 数值转换工具
	private DateParser converter = new DateParser();
	// 当前血糖结果
	private BtBsData result = null;
	// 当前步骤
	private int step = 0;
	// 当前完整数据包
	private byte[] rawData;  //字节数组

	/**
	 * 解析接收到的血糖结果
	 * 
	 * @param data   数据包内容
	 * @param step   写入标签的序号
	 */
	private BtBsData parseFrame(byte[] data, int step) {
		int ret = 0;
		try {
			// Frames whose first two bytes are 79 and 6 carry a state in byte 9: values 1 to 5 map
			// straight to codes 1–5, -1 to 6 and -2 to 7. A frame shorter than ten bytes throws
			// and ends up as code 12.
			if ((79 == data[0]) && (6 == data[1]) && 1 == data[9]) {
				result.setCount(1);
			} else if ((79 == data[0]) && (6 == data[1]) && 2 == data[9]) {
				result.setCount(2);
			} else if ((79 == data[0]) && (6 == data[1]) && 3 == data[9]) {
				result.setCount(3);
			} else if ((79 == data[0]) && (6 == data[1]) && 4 == data[9]) {
				result.setCount(4);
			} else if ((79 == data[0]) && (6 == data[1]) && 5 == data[9]) {
				result.setCount(5);
			} else if ((79 == data[0]) && (6 == data[1]) && -1 == data[9]) {
				result.setCount(6);
			} else if ((79 == data[0]) && (6 == data[1]) && -2 == data[9]) {
				result.setCount(7);
			} else if ((81 == data[0]) && (6 == data[1])) {
				//表示获得血糖结果
				//获取结果
				ret = converter.bytesToInt(data[9], data[10]);
				// The two bytes give the reading in tenths: 56 becomes 5.6, which lies between 1.1
				// and 33.3 and so yields code 0.
				float jieguo = (float) (ret / 10.0);

				// The ratio is stored before the range check, so out-of-range readings are kept as
				// well.
				result.setRatio(converter.a2Float(converter.formatFloat(jieguo)));
				//结果小于1.1
				if (jieguo < 1.1) { // 提示结果太低
					result.setCount(8);
				} // 提示结果太高
				else if (jieguo > 33.3) {
					result.setCount(9);
				}
				// 生成结果
				else {
					result.setCount(0);    //结果数据
					result.setModeTwo(2);
					result.setLevel(9);
					result.resetStep(1);
					result.setExtra(1);
					// The suffix is the step argument: 0 from receiveData, 1 from receiveHex.
					result.setLabel("9@" + step);
				}
			} else if ((79 == data[0]) && (6 == data[1]) && -2 == data[7]) {
				result.setCount(11);
			}
		} catch (Exception e) {
			result.setCount(12);
		}
		return result;
	}

	/**
	 * 描述血糖
	 */
	public static String describeState(BtBsData data) {
		// Codes 0, 10, 12 and any unlisted value fall through to this default text.
		String state = "错误，请重新测量";
		if (1 == data.getCount()) {
			state = "开始测量";
		} else if (2 == data.getCount()) {
			state = "请核对校正码";
		} else if (3 == data.getCount()) {
			state = "请插入试纸";
		} else if (4 == data.getCount()) {
			state = "请吸血";
		} else if (5 == data.getCount()) {
			state = "倒计时开始";
		} else if (6 == data.getCount()) {
			state = "错误";
		} else if (7 == data.getCount()) {
			state = "等待结果";
		} else if (8 == data.getCount()) {
			state = "血糖浓度低于1.1mmol/L";
		} else if (9 == data.getCount()) {
			state = "血糖浓度高于33.3mmol/L";
		} else if (11 == data.getCount()) {
			state = "设备已经关闭";
		}
		return state;
	}

	/**
	 * 接受蓝牙数据
	 * 
	 * @param value   字节数组
	 */
	public final BtBsData receiveData(byte[] value) {

		if (result == null) {
			result = new BtBsData();
		}
		// step alternates 0, 1, 0: the first chunk is stored with code 10 and returned unparsed,
		// and the next one completes the frame.
		if (step == 0) {
			result.setCount(10);
			this.rawData = value;
			this.step++;
			String message = "Value: " + this.rawData.length;
			ToastUtil.init();
		} else {
			this.step = 0;
			byte[] byte_2 = value;
			byte[] byte_3 = this.rawData;
			// A 10-byte first chunk and an 8-byte second one give an 18-byte frame, with the first
			// chunk at the front.
			int valLength = byte_3.length + byte_2.length;
			byte[] val = new byte[valLength];
			System.arraycopy(byte_3, 0, val, 0, byte_3.length);
			System.arraycopy(byte_2, 0, val, byte_3.length, byte_2.length);

			this.rawData = val;
			byte[] datas = this.rawData;

			String mAsciiValue = "";

			if (result == null) {
				result = new BtBsData();
			}
			if (datas != null && datas.length > 0) {
				final StringBuilder stringBuilder = new StringBuilder(
						datas.length);
				for (byte byteChar : datas)
					stringBuilder.append(String.format("%02X", byteChar));
				mAsciiValue = "0x" + stringBuilder.toString();
			}
			ToastUtil.init();
			result = parseFrame(datas, 0);
		}
		return result;
	}

	/**
	 * 接受蓝牙数据
	 * 
	 * @param datas   字节数组
	 */
	public final BtBsData receiveHex(byte[] datas) {
		if (result == null) {
			result = new BtBsData();
		}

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

		result = parseFrame(datas, 1);
		return result;
	}
}
