package com.ralvalix.jkezt.bluetooth;

import com.ralvalix.jkezt.health.utils.BtScaleData;
import com.ralvalix.jkezt.utils.NumberUtils;

/**
 * 经典蓝牙人体秤/体脂秤(Fmd Human Scale, Fmd Fat Scale)的数据解析.
 * 0xCF 开头(至少 16 字节)为状态 1 的完整结果, 0xFD 0x31 为状态 2(连接错误),
 * 0xFD 0x33 为状态 3(脂肪错误), 0xCE 开头(至少 6 字节)为状态 4 的体重.
 * 体重在第 4, 5 字节, 单位 0.1 kg. 其它帧返回 null.
 */
public final class ClassicScaleParser {

	public final BtScaleData parse(byte[] data) {
		BtScaleData scaleData = new BtScaleData();
		if (data.length >= 16 && -49 == data[0]) {
			scaleData.setWeight(NumberUtils.formatFloat((float) (NumberUtils.bytesToInt(data[4], data[5]) * 0.1)));
			scaleData.setStatus(1);
		} else if (data.length >= 2 && -3 == data[0] && 49 == data[1]) {
			scaleData.setStatus(2);
		} else if (data.length >= 2 && -3 == data[0] && 51 == data[1]) {
			scaleData.setStatus(3);
		} else if (data.length >= 6 && -50 == data[0]) {
			scaleData.setWeight(NumberUtils.formatFloat((float) (NumberUtils.bytesToInt(data[4], data[5]) * 0.1)));
			scaleData.setStatus(4);
		} else {
			return null;
		}
		return scaleData;
	}
}
