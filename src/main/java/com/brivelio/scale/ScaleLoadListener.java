/*
 * Reports the outcome of a month load on FatScaleDetail and hides the progress bar. On status 1 it
 * stores the count as selectedType, takes deviceList as the records, rebuilds the chart and sends
 * a scroll message. Status 2 shows that the selected month has no data. Any other status shows a
 * timeout and calls showNextMonth.
 */
package com.brivelio.scale;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.ralvalix.app.AppState;
import com.ralvalix.bloodpressure.StatusListener;
import com.ralvalix.app.ToastUtil;

public class ScaleLoadListener implements StatusListener {
    final FatScaleDetail detail;

    ScaleLoadListener(FatScaleDetail detail) {
        this.detail = detail;
    }

    public void onStatus(int status, int count) {
        this.detail.progressBar.setVisibility(View.GONE);
        if (status == 1) {
            this.detail.selectedType = count;
            this.detail.records = AppState.deviceList;
            FatScaleDetail.rebuildChart(this.detail);
            String str = "count " + count;
            ToastUtil.init();
            Message message = new Message();
            // The scroll target is totalHeight minus itemSpacing: 1000 - 100 gives 900.
            message.arg1 = ((int) (FatScaleDetail.totalHeight - FatScaleDetail.itemSpacing));
            message.arg2 = 1;
            this.detail.refreshHandler.sendMessage(message);
        } else if (status == 2) {
            ToastUtil.init();
            Toast.makeText(this.detail, new StringBuilder(String.valueOf(this.detail.yearMonth.getMonth())).append("月无数据").toString(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this.detail, "连接超时", Toast.LENGTH_SHORT).show();
            FatScaleDetail.showNextMonth(this.detail);
        }
        // Resetting offset to 0 on every path lets previous-month clicks run again.
        this.detail.offset = 0;
    }
}
