/*
 * Measures the screen and the month chart once they are laid out, storing the sizes in
 * FatScaleDetail statics and AppState. When both deviceList and the records exist, it also derives
 * the total items width and layout height and signals the handler.
 */
package com.brivelio.scale;

import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;

import com.ralvalix.app.AppState;
import com.ralvalix.wheelView.ScreenSizeHelper;

final class FatScaleDetailInitRunnable implements Runnable {
	
	private FatScaleDetail detail;
	private final LinearLayout layout;
	private final Handler handler;
	
	FatScaleDetailInitRunnable(FatScaleDetail detail,
			LinearLayout layout, Handler handler) {
		this.detail = detail;
		this.layout = layout;
		this.handler = handler;
	}

	public final void run() {
		FatScaleDetail.unitWidth = new ScreenSizeHelper(this.detail)
				.getScreenHeight();
		AppState.dataSyncState = (int) (FatScaleDetail.contentWidth = this.detail.monthChart
				.getViewWidth());
		AppState.elapsedMinutes = (int) (FatScaleDetail.viewportWidth = this.detail.monthChart
				.getViewHeight());
		if (AppState.deviceList != null && detail.records != null) {
			// contentWidth divided by weekStartDay gives one item's width, times the record count,
			// e.g. 700 / 7 * 20 = 2000.
			FatScaleDetail.itemsWidth = (int) (FatScaleDetail.contentWidth
					/ AppState.weekStartDay * this.detail.records
					.size());
			AppState.visceralFat = FatScaleDetail.itemSpacing = this.layout
					.getHeight();
			// No message is sent when either list is null, so the handler only runs with derived
			// sizes in place.
			Message message = new Message();
			this.handler.sendMessage(message);
		}
	}
}
