/*
 * Reports the outcome of a month load on Scale_Detail and hides the loading bar. On status 1 it
 * stores the count as selectedIndex, takes bpRecordList as the records, rebuilds the charts and
 * asks refreshHandler to scroll. Status 2 shows that the current month has no data. Any other
 * status shows a timeout and moves the month forward with showNextMonth.
 */
package com.brivelio.scale;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.ralvalix.app.AppState;
import com.ralvalix.app.ToastUtil;
import com.ralvalix.bloodpressure.StatusListener;

final class ScaleLoadCallback implements StatusListener {
    private Scale_Detail detail;

    ScaleLoadCallback(Scale_Detail detail) {
        this.detail = detail;
    }

    @Override
    public final void onStatus(int status, int count) {
        // The bar is hidden for every status.
        this.detail.loadingBar.setVisibility(View.GONE);
        if (status == 1) {
            this.detail.selectedIndex = count;
            this.detail.records = AppState.bpRecordList;
            Scale_Detail.rebuildCharts(this.detail);
            String str = "count " + count;
            ToastUtil.init();
            Message message = new Message();
            // The scroll target is contentHeight minus itemWidth: 2400 - 120 gives 2280.
            message.arg1 = ((int) (Scale_Detail.contentHeight - Scale_Detail.itemWidth));
            message.arg2 = 1;
            this.detail.refreshHandler.sendMessage(message);
        } else if (status == 2) {
            ToastUtil.init();
            Toast.makeText(this.detail, new StringBuilder(String.valueOf(this.detail.currentYearMonth.getMonth())).append("月无数据").toString(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this.detail, "连接超时", Toast.LENGTH_SHORT).show();
            Scale_Detail.showNextMonth(this.detail);
        }
        // pendingOffset is reset on every path, after the status is handled.
        this.detail.pendingOffset = 0;
    }
}
