/*
 * Turns one meter frame into a BTBsData status or reading. Two flags are kept across calls so that
 * a result or error is reported only once. Each call allocates a new result, and a frame without
 * the header returns it with no status set.
 */
package com.ralvalix.jkezt.bluetooth;

import com.ralvalix.bluetoothUtil.BluetoothBase;
import com.ralvalix.jkezt.health.utils.BTBsData;
import com.ralvalix.jkezt.utils.NumberUtils;

/**
 * Fmd Blood Sugar 血糖仪的数据解析. 帧头 FE 6A 75 5A, 第 5 字节为状态码:
 * 1~5 提示, 0xBB 开始测量(6 请滴血), 0xAA 等待试纸(7, 测量中为 6), 0xEE 错误(8);
 * 第 6 字节为 0x88 时第 4, 5 字节为结果(mg/dL, 除以 18 为 mmol/L), 状态 0.
 * 一次结果或错误之后, 重复的帧返回 null.
 */
public final class BloodSugarAnalyzer extends BluetoothBase {
	private BTBsData result = null;
	private boolean reported = false;
	private boolean measuring = false;

	/**
	 * Once the header matches, indexes 5 and 6 are read, so a frame needs at least seven bytes.
	 * The checks are separate ifs, so a later match overwrites an earlier status. For example, a
	 * result frame whose index 5 holds -69 first sets measuring and status 6, then ends with
	 * status 0 and reported set.
	 */
	public final BTBsData parse(byte[] aValue) {
		this.result = new BTBsData();
		if ((-2 == aValue[0]) && (106 == aValue[1]) && (117 == aValue[2])
				&& (90 == aValue[3])) {
			if ((-18 == aValue[5]) && (-120 != aValue[6])) {
				if (reported) {
					this.result = null;
					return this.result;
				}
				reported = true;
				this.result.setStatus(8);
			}
			if (-86 == aValue[5]) {
				if (!measuring) {
					reported = false;
					this.result.setStatus(7);
				} else {
					if (reported) {
						this.result = null;
						return this.result;
					}
					reported = false;
					this.result.setStatus(6);
				}
			}
			if (-69 == aValue[5]) {
				measuring = true;
				reported = false;
				this.result.setStatus(6);
			}
			if (5 == aValue[5]) {
				measuring = false;
				this.result.setStatus(5);
			}
			if (4 == aValue[5]) {
				this.result.setStatus(4);
			}
			if (3 == aValue[5]) {
				this.result.setStatus(3);
			}
			if (2 == aValue[5]) {
				this.result.setStatus(2);
			}
			if (1 == aValue[5]) {
				this.result.setStatus(1);
			}
			if (-120 == aValue[6]) {
				if (reported) {
					this.result = null;
					return this.result;
				}
				reported = true;

				this.result.setStatus(0);
				this.result.setDataSource(2);
				this.result.setDeviceType(6);
				this.result.setDeviceCount(1);
				this.result.setBluetoothType(1);
				this.result.setDeviceCode("6@0");
				int xResult = NumberUtils.bytesToInt(aValue[4], aValue[5]);
				// Dividing by 18.0 converts mg/dL to mmol/L, so 108 becomes 6.0.
				float xTmpValue = (float) (xResult / 18.0D);
				this.result.setValue(NumberUtils.parseFloat(NumberUtils.formatFloat(xTmpValue)));
			}
		}
		return this.result;
	}
}
