/*
 * Receives the outcome of a month query and hides the progress bar. Flag 1 stores the count and
 * records, redraws, and asks loadHandler to scroll the vertical list to contentHeight −
 * scrollRatio. Flag 2 reports that the month has no data. Any other flag reports a timeout and
 * steps the month forward.
 */
package com.ralvalix.bloodpressure;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.ralvalix.app.AppState;
import com.ralvalix.app.ToastUtil;

final class BpDetailQueryListener implements StatusListener {
	private BTBp_Detail detail;

	BpDetailQueryListener(BTBp_Detail _this) {
		detail = _this;
	}

	public final void onStatus(final int flag, final int count) {
		detail.progressBar.setVisibility(View.GONE);

		if (1 == flag) {
			detail.totalCount = count;
			detail.records = AppState.bpDeviceManager.allRecords;
			BTBp_Detail.showAllDayPeriod(detail, 0);
			BTBp_Detail.refreshChart(detail);

			String tmpText = "count " + count;
			ToastUtil.init();
			// 滚动到底部
			Message gRefreshMsg = new Message();
			// For example, contentHeight 2400 and scrollRatio 400 give an offset of 2000.
			gRefreshMsg.arg1 = (int) (BTBp_Detail.contentHeight
					- BTBp_Detail.scrollRatio);
			gRefreshMsg.arg2 = 1;
			detail.loadHandler.sendMessage(gRefreshMsg);
		} else if (2 == flag) {
			ToastUtil.init();
			Toast.makeText(detail, detail.yearMonth.getMonth() + "月无数据",
					Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(detail, "连接超时", Toast.LENGTH_SHORT).show();
			// showNextMonth is the counterpart of the showPreviousMonth call that
			// BpDetailClickListener makes before starting the query.
			BTBp_Detail.showNextMonth(detail);
		}
		// The flag is reset for every outcome, which lets BpDetailClickListener accept taps again.
		detail.queryFlag = 0;
	}

}
