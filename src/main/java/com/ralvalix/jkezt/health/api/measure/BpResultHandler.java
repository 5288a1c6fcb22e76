/*
 * Turns blood-pressure readings into state notifications, chosen by the reading's measure type.
 * Type 1 reports measuring. Type 2 reports a result to both listeners and uploads it. Type 3 turns
 * the device error code into a Chinese remark and reports an error. The private static finished
 * flag is shared by every call, so after the first type 2 or 3 any later type 2 or 3 reading is
 * dropped until a type 0 reading clears it.
 */
package com.ralvalix.jkezt.health.api.measure;

import android.content.Context;

import com.ralvalix.jkezt.health.api.MeasureListener;
import com.ralvalix.jkezt.health.api.upload.HealthUploader;
import com.ralvalix.jkezt.health.utils.BTBpData;
import com.ralvalix.jkezt.health.utils.HealthMeasureListener;
import com.ralvalix.jkezt.health.utils.HealthMeasureType;

/**
 * 对血压返回的值处理
 */
public final class BpResultHandler {
    /**
     * Set by the first type 2 or 3 reading and cleared only by type 0, so a repeated final reading
     * is not notified or uploaded twice.
     */
    private static boolean finished;

    public static void handleBpWithListener(Context context, BTBpData response, HealthMeasureListener callback, MeasureListener measureListener) {
        // Type 0 only re-arms the guard and tells measureListener. The callback is not notified.
        if (response.getMeasureType() == 0) {
            finished = false;
            if (measureListener != null) {
                measureListener.onResult(0);
            }

        } else if (response.getMeasureType() == 1) {
            MeasureNotifier.notifyState(1, HealthMeasureType.BTBPTYPE, response, callback);

        } else if (response.getMeasureType() == 2) {
            if (finished) {
                return;
            }
            finished = true;
            MeasureNotifier.notifyState(2, HealthMeasureType.BTBPTYPE, response, callback);
            if (measureListener != null) {
                measureListener.onResult(2);
            }
            // The upload runs only after both listeners have been told.
            HealthUploader.uploadBpData(context, response);

        } else if (response.getMeasureType() == 3) {
            if (finished) {
                return;
            }
            finished = true;
            // This default remark stays for any error code outside 0 to 4, for example 7.
            String errMsg = "错误，请重新测量";
            if (0 == response.getErrorType()) {
                errMsg = "测量不到有效脉搏";
            } else if (1 == response.getErrorType()) {
                errMsg = "气袋没绑好";
            } else if (2 == (response.getErrorType())) {
                errMsg = "测量结果数据有误";
            } else if (3 == response.getErrorType()) {
                errMsg = "进入超压保护";
            } else if (4 == response.getErrorType()) {
                errMsg = "测量中干预过多";
            }
            // The remark travels on the response object, which notifyState passes on as the
            // callback's data.
            response.setRemark(errMsg);

            // On errors measureListener is told before the callback, the reverse of the success
            // path.
            if (measureListener != null) {
                measureListener.onResult(3);
            }
            MeasureNotifier.notifyState(3, HealthMeasureType.BTBPTYPE, response, callback);
        }
    }


}
