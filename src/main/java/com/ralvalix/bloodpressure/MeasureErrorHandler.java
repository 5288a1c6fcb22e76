/*
 * Handles any message by stopping the measurement on owner and showing a short toast asking the
 * user to measure again. The message contents are ignored.
 */
package com.ralvalix.bloodpressure;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class MeasureErrorHandler extends Handler {
    private CloudBtbp owner;

    MeasureErrorHandler(CloudBtbp owner) {
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        owner.stopMeasuring();
        Toast.makeText(owner, "测量错误,请重新测量", Toast.LENGTH_SHORT).show();
    }
}
