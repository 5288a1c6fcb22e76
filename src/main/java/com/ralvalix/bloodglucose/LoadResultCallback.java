/*
 * Handles the outcome of a month load and always hides the loading bar first. Type 1 installs the
 * device manager's records, shows meal type 4, refreshes the list and asks for a vertical scroll.
 * Type 2 reports that the month has no data. Any other type is reported as a timeout, and the date
 * moves one month forward. In every case scrollOffset is reset to 0, which lets
 * PrevMonthClickListener act on clicks again.
 */
package com.ralvalix.bloodglucose;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.ralvalix.app.AppState;
import com.ralvalix.app.ToastUtil;
import com.ralvalix.bloodpressure.StatusListener;

final class LoadResultCallback implements StatusListener {
	private BTBs_Detail detail;

	LoadResultCallback(BTBs_Detail detail) {
		this.detail = detail;
	}

	@Override
	public final void onStatus(int type, int index) {
		this.detail.loadingBar.setVisibility(View.GONE);
		if (type == 1) {
			this.detail.selectedPos = index;
			this.detail.records = AppState.bsDeviceManager.allRecords;
			this.detail.showMealType(4);
			this.detail.refreshList();
			String countText = "count " + index;
			ToastUtil.init();
			Message msg = new Message();
			// listHeight - scaleRatio is the offset that the month listeners compute for record
			// index 0. arg2 = 1 makes ScrollHandler scroll vertically.
			msg.arg1 = ((int) (this.detail.listHeight - this.detail.scaleRatio));
			msg.arg2 = 1;
			this.detail.updateHandler.sendMessage(msg);
		} else if (type == 2) {
			ToastUtil.init();
			Toast.makeText(this.detail,
					new StringBuilder(String.valueOf(this.detail.date.getMonth()))
					.append("月无数据").toString(), Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(this.detail, "连接超时", Toast.LENGTH_SHORT).show();
			this.detail.nextMonth();
		}
		this.detail.scrollOffset = 0;
	}
}
