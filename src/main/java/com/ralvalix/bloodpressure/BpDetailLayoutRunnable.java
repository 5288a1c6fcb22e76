/*
 * Runs once the detail layout has sizes. It copies view measurements into static fields of
 * BTBp_Detail and into AppState, then derives the chart's total content width from the record
 * count. Finally it sends an empty message to the handler it was given.
 */
package com.ralvalix.bloodpressure;

import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;

import com.ralvalix.app.AppState;
import com.ralvalix.wheelView.ScreenSizeHelper;

final class BpDetailLayoutRunnable implements Runnable {
	private BTBp_Detail detail;
	private final LinearLayout layout;
	private final Handler handler;

	BpDetailLayoutRunnable(BTBp_Detail _this, LinearLayout layout2,
			Handler bLoadHandler) {
		detail = _this;
		layout = layout2;
		handler = bLoadHandler;
	}

	public final void run() {
		ScreenSizeHelper info = new ScreenSizeHelper(detail);
		// 重新定义最大
		AppState.basalMetabolism = BTBp_Detail.maxScrollWidth = detail.leftAdapter.getViewWidth()
				- detail.scrollMargin;
		BTBp_Detail.chartHeight = detail.leftAdapter.getViewHeight();
		// displayScale receives the screen height reported by ScreenSizeHelper.
		BTBp_Detail.displayScale = info.getScreenHeight();
		AppState.proteinRate = BTBp_Detail.chartHeight;
		// Without a device manager or records, the method stops here, so contentWidth and
		// scrollRatio are not set and the handler gets no message.
		if (AppState.bpDeviceManager == null) {
			return;
		}
		if (detail.records == null) {
			return;
		}

		// Each record takes maxScrollWidth / AppState.weekStartDay; for example, 700 / 7 × 30
		// records = 3000.
		BTBp_Detail.contentWidth = (int) (BTBp_Detail.maxScrollWidth
				/AppState.weekStartDay * detail.records.size());
		// scrollRatio is the layout's height, shared with AppState.visceralFat.
		AppState.visceralFat = BTBp_Detail.scrollRatio = layout.getHeight();
		Message msg = new Message();
		handler.sendMessage(msg);
		
	}
}
