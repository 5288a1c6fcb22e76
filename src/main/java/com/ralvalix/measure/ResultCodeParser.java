/*
 * Maps glucose meter frames into a BtBsData that is reused across calls. Frames start with bytes
 * 83 and 78, and byte 5 picks the kind, with some kinds also checked against bytes 2, 4, 6 and 7.
 * A measured value gets status 0 and device fields, while other kinds set only a status.
 * getErrorMessage turns a stored error code into a user message.
 */
package com.ralvalix.measure;

import com.common.util.text.parse.DateParser;
import com.ralvalix.bloodglucose.BtBsData;
import com.ralvalix.bluetoothUtil.BluetoothBase;

public final class ResultCodeParser extends BluetoothBase {
	private BtBsData result = null;
	private DateParser converter = new DateParser();

	public static String getErrorMessage(BtBsData data) {
		// Codes 2 to 8 each have their own message; any other code, including 0 and 1, keeps this
		// default.
		String xErrorStr = "错误，请重新测量";

		if (2 == data.getErrorCode()) {
			xErrorStr = "电力不足";
		} else if (3 == data.getErrorCode()) {
			xErrorStr = "超过仪器测试温度范围";
		} else if (4 == data.getErrorCode()) {
			xErrorStr = "操作错误";
		} else if (5 == data.getErrorCode()) {
			xErrorStr = "测试结果高于33.3mmol/L";
		} else if (6 == data.getErrorCode()) {
			xErrorStr = "请滴血进行测量";
		} else if (7 == data.getErrorCode()) {
			xErrorStr = "测试结果低于1.1mmol/L";
		} else if (8 == data.getErrorCode()) {
			xErrorStr = "仪器己关闭";
		}
		return xErrorStr;
	}

	public final BtBsData parseFrame(byte[] aValue) {
		if (this.result == null) {
			this.result = new BtBsData();
		}
		// A frame matching no branch returns the earlier result unchanged. Short frames throw,
		// because nothing is caught here.
		if ((83 == aValue[0]) && (78 == aValue[1])
				&& (10 == aValue[5])) {
			this.result.setStatus(1);
		} else if ((83 == aValue[0]) && (78 == aValue[1])
				&& (6 == aValue[2]) && (0 == aValue[3])
				&& (4 == aValue[4]) && (3 == aValue[5])) {
			this.result.setStatus(6);
		} else if ((83 == aValue[0]) && (78 == aValue[1])
				&& (14 == aValue[2]) && (4 == aValue[5])) {
			this.result.setStatus(0);
			this.result.setCategory(2);
			this.result.setDeviceType(5);
			this.result.setConnectionType(1);
			this.result.setDataType(2);
			this.result.setDeviceCode("5@0");
			// Bytes 11 and 12 hold tenths, so a raw 56 gives 5.6.
			float xTmpValue = (float) (DateParser.bytesToInt(
					aValue[11], aValue[12]) / 10.0D);
			this.result.setValue(DateParser.parseFloat(DateParser.formatFloat(xTmpValue)));
		} else if ((83 == aValue[0]) && (78 == aValue[1])
				&& (2 == aValue[5])) {
			// Any other pair of values in bytes 6 and 7 leaves the status as it was.
			if (aValue[6] == 0 && 1 == aValue[7]) {
				result.setStatus(2);
			} else if (aValue[6] == 0 && 2 == aValue[7]) {
				result.setStatus(3);
			} else if (aValue[6] == 0 && 3 == aValue[7]) {
				result.setStatus(4);
			} else if (1 == aValue[6] && 1 == aValue[7]) {
				result.setStatus(5);
			} else if (1 == aValue[6] && 2 == aValue[7]) {
				result.setStatus(7);
			}
		} else if ((83 == aValue[0]) && (78 == aValue[1])
				&& (6 == aValue[2]) && (4 == aValue[4])
				&& (11 == aValue[5])) {
			this.result.setStatus(8);
		}
		return this.result;
	}
}
