/*
 * Every message is handled alike, whatever its what value. Each one writes an error remark on the
 * shared MeasureController.bpData and reports state code 3 through MeasureNotifier.
 */
package com.ralvalix.jkezt.health.api.measure;

import android.os.Handler;
import android.os.Message;

import com.ralvalix.jkezt.health.utils.HealthMeasureType;

/**
 * 测量中断(超时): 报告测量错误, 请用户重新测量
 */
final class MeasureHandler extends Handler {

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		MeasureController.bpData.setRemark("测量错误,请重新测量");
		MeasureNotifier.notifyState(3, HealthMeasureType.BTBPTYPE, MeasureController.bpData, MeasureController.callback);
	}
}
