/*
 * Handles blood-pressure and blood-sugar results for a device whose codes differ from
 * BpResultHandler's. For blood pressure, a type 1 measuring update clears the static finished
 * flag. The final readings (type 2 success with upload, type 3 device error, type 4 low battery)
 * all set that flag, so only the first of them after a measuring update is reported. Type 0
 * reports that the device is off, as an error, without touching the flag. Blood sugar handles only
 * type 0, a success that is uploaded.
 */
package com.ralvalix.jkezt.health.api.measure;

import android.content.Context;

import com.ralvalix.jkezt.health.api.upload.HealthUploader;
import com.ralvalix.jkezt.health.utils.BTBpData;
import com.ralvalix.jkezt.health.utils.BTBsData;
import com.ralvalix.jkezt.health.utils.HealthMeasureListener;
import com.ralvalix.jkezt.health.utils.HealthMeasureType;

/**
 * 对返回的值处理 包括血压血糖
 */
public final class MeasureResultHandler {
    /**
     * This flag is separate from BpResultHandler's flag. Here it is cleared by measuring updates,
     * not by type 0.
     */
    private static boolean finished;

    public static void handleBpResult(Context context, BTBpData response, HealthMeasureListener callback) {
        if (response.getMeasureType() == 0) {
            // The flag is neither checked nor set here, so every device-off reading is reported
            // and none re-arms the flag.
            response.setRemark("设备已经关闭");
            MeasureNotifier.notifyState(3, HealthMeasureType.BTBPTYPE, response, callback);

        } else if (response.getMeasureType() == 1) {
            // Cleared on every measuring update, so a new measurement can report its final reading
            // even if the previous one already did.
            finished = false;
            MeasureNotifier.notifyState(1, HealthMeasureType.BTBPTYPE, response, callback);

        } else if (response.getMeasureType() == 2) {
            if (finished) {
                return;
            }
            finished = true;
            MeasureNotifier.notifyState(2, HealthMeasureType.BTBPTYPE, response, callback);
            HealthUploader.uploadBpData(context, response);

        } else if (response.getMeasureType() == 3) {
            if (finished) {
                return;
            }
            finished = true;
            // Error codes outside 0 to 3 keep this default remark.
            String errMsg = "错误，请重新测量";
            if (0 == response.getErrorType()) {
                errMsg = "压力值小于40mmHg(冲压)，或者脉搏值小于4";
            } else if (1 == response.getErrorType()) {
                errMsg = "连续冲压超过15秒";
            } else if (2 == response.getErrorType()) {
                errMsg = "压力值超过300mmHg(冲压)";
            } else if (3 == response.getErrorType()) {
                errMsg = "获取不到收缩压或者舒张压";
            }
            response.setRemark(errMsg);
            MeasureNotifier.notifyState(3, HealthMeasureType.BTBPTYPE, response, callback);

        } else if (response.getMeasureType() == 4) {
            // Low battery uses up the flag too, so a success or error reading that follows it is
            // dropped until the next measuring update.
            if (finished) {
                return;
            }
            finished = true;
            response.setRemark("电量不足");
            MeasureNotifier.notifyState(3, HealthMeasureType.BTBPTYPE, response, callback);
        }
    }


    /**
     * Types other than 0 are ignored, so out-of-range blood-sugar readings produce no notification
     * here.
     */
    public static void handleBsResult(Context context, BTBsData response, HealthMeasureListener callback) {

        if (response.getMeasureType() == 0) {
            MeasureNotifier.notifyState(2, HealthMeasureType.BTBSTYPE, response, callback);
            HealthUploader.uploadBdsData(context, response);
        }
    }


}
