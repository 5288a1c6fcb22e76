/*
 * On click, opens a month picker dialog for the portrait trend screen, or shows only a short toast
 * when no network is available.
 */
package com.ralvalix.jkezt.health.bp;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.ralvalix.jkezt.utils.NetworkUtils;
import com.ralvalix.jkezt.widget.DateWheelDialog;

/**
 * 日期选择事件
 */
final class BpTreadDateClickListener implements OnClickListener {

    final BpTread tread;

    /**
     * 创建一个新的实例 BpTreadDateClickListener.
     */
    BpTreadDateClickListener(BpTread tread) {
        this.tread = tread;
    }

    @Override
    public void onClick(View v) {
        if (!NetworkUtils.isNetworkAvailable(tread)) {
            Toast.makeText(tread, "请先检查网络", Toast.LENGTH_SHORT).show();
            return;
        }
        final DateWheelDialog dialog = new DateWheelDialog(tread, false,
                0);
        dialog.show();
        // The select listener is attached after show and is given this listener, through which it
        // reaches the activity.
        dialog.setOnDateSelectListener(new BpTreadDateSelectListener(this));
    }
}
