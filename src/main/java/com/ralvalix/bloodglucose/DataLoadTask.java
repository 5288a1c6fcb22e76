/*
 * Reads the chart's measured width and height and the screen height into static scale fields on
 * BTBs_Detail and AppState. Once a device manager and a records list both exist, it works out the
 * full horizontal list width and posts a message to the supplied handler, so that handler can act
 * on the new sizes.
 */
package com.ralvalix.bloodglucose;

import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;

import com.ralvalix.app.AppState;
import com.ralvalix.wheelView.ScreenSizeHelper;

final class DataLoadTask implements Runnable {
	private BTBs_Detail detail;
	private final Handler handler;
	private final LinearLayout layout;

	DataLoadTask(BTBs_Detail detail, LinearLayout layout, Handler handler) {
		this.detail = detail;
		this.layout= layout;
		this.handler= handler;
	}

	@Override
	public final void run() {
		ScreenSizeHelper screenSize = new ScreenSizeHelper(detail);
		// The chart width is stored in two places, and other classes read either one.
		AppState.basalMetabolism = BTBs_Detail.scaleWidth = this.detail.bottomList.getChartWidth();
		BTBs_Detail.scaleHeight = this.detail.bottomList.getChartHeight();
		BTBs_Detail.unusedScale = screenSize.getScreenHeight();
		AppState.proteinRate= BTBs_Detail.scaleHeight;
		
		if ((AppState.bsDeviceManager != null) && (this.detail.records != null)) {
			// The per-unit width (chart width divided by AppState.weekStartDay) is multiplied by
			// the record count: chart width 700, weekStartDay 7 and 30 records give 700 / 7 * 30 =
			// 3000.
			BTBs_Detail.listWidth = (int) (BTBs_Detail.scaleWidth / AppState.weekStartDay * this.detail.records.size());
			AppState.visceralFat = BTBs_Detail.scaleRatio = this.layout.getHeight();
			// A new Message has what, arg1 and arg2 all 0, so the handler receives only the
			// signal, with no data.
			Message msg = new Message();
			handler.sendMessage(msg);
		}
	}
}
