/*
 * Drives blood-pressure measuring with a watchdog timer and forwards blood-sugar results.
 * startBpMeasure keeps the callback and data in static fields shared within the package. On each
 * type 1 update it notifies measuring and schedules a one-shot MeasureTimerTask for 3000 ms later.
 * A type 2 update cancels that timer, reports the result and uploads it. The task therefore fires
 * only when 3 seconds pass after the last measuring update with no further type 1 or type 2
 * update.
 */
package com.ralvalix.jkezt.health.api.measure;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;

import com.ralvalix.jkezt.health.api.upload.HealthUploader;
import com.ralvalix.jkezt.health.utils.BTBpData;
import com.ralvalix.jkezt.health.utils.BTBsData;
import com.ralvalix.jkezt.health.utils.HealthMeasureListener;
import com.ralvalix.jkezt.health.utils.HealthMeasureType;

import java.util.Timer;

public final class MeasureController {
    /**
     * Replaced on every type 1 update. Only the newest instance is held here, so only that one can
     * be cancelled.
     */
    static Timer timer ;
    static HealthMeasureListener callback;
    @SuppressLint("HandlerLeak")
    static Handler handler = new MeasureHandler();

    static BTBpData bpData;
    public static void startBpMeasure(Context context,BTBpData data, HealthMeasureListener callback) {
        MeasureController.callback = callback;
        MeasureController.bpData = data;

        if (data.getMeasureType() == 1) {
            MeasureNotifier.notifyState(1, HealthMeasureType.BTBPTYPE, data, callback);
            // A cancelled Timer cannot schedule again, so the old one is cancelled and a new
            // daemon Timer is built below.
            if(timer!=null){
                timer.cancel();
            }
            // restart the 3 second timer on every measuring update
            timer = new Timer(true);
            MeasureTimerTask timerTask = new MeasureTimerTask();
            timer.schedule(timerTask, 3000);
        }else if (data.getMeasureType() == 2) {
            // Cancelling here stops a pending task from firing after the result has arrived. The
            // field is not cleared, and calling cancel again on the same Timer does nothing.
            if(timer!=null){
                timer.cancel();
            }
            MeasureNotifier.notifyState(2, HealthMeasureType.BTBPTYPE, data, callback);
            HealthUploader.uploadBpData(context, data);
        }
    }
    /**
     * Type 0 reports success and uploads the data. Types 1 and 2 set an out-of-range remark and
     * report an error. Other types are ignored. This method does not touch the timer or the static
     * fields.
     */
    public static void startBsMeasure(Context context, BTBsData data, HealthMeasureListener callback) {
        if (data.getMeasureType() == 0) {
            MeasureNotifier.notifyState(2, HealthMeasureType.BTBSTYPE, data, callback);
            HealthUploader.uploadBdsData(context, data);
        } else if(data.getMeasureType() == 1) {
            data.setRemark("血糖浓度低于1.1mmol/L");
            MeasureNotifier.notifyState(3, HealthMeasureType.BTBSTYPE, data, callback);
        } else if(data.getMeasureType() == 2){
            data.setRemark("血糖浓度高于33.3mmol/L");
            MeasureNotifier.notifyState(3, HealthMeasureType.BTBSTYPE, data, callback);
        }
    }

}
