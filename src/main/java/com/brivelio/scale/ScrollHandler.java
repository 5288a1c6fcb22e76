/*
 * Handler that, for any message, scrolls the trend's view to dataWidth times the record count
 * minus dataHeight, e.g. 40 * 30 - 200 = 1000.
 */
package com.brivelio.scale;

import android.os.Handler;
import android.os.Message;

final class ScrollHandler extends Handler {

	private BTfatScale_DetaTrend trend;

	ScrollHandler(final BTfatScale_DetaTrend trend) {
		this.trend = trend;
	}

	@Override
	public final void handleMessage(final Message msg) {
		float scrollX = trend.dataWidth
								 * trend.data.size() - trend.dataHeight;
		trend.scrollView.scrollTo((int)scrollX, 0);
	}
}
