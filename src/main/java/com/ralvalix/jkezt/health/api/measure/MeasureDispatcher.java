/*
 * Routes blood-sugar, uric-acid and cholesterol readings to state notifications. The type argument
 * picks the branch, and a response of the wrong class is dropped without any notification. In
 * every branch, measure type 0 is a success (state 2) with no remark and no upload. Known nonzero
 * codes set a Chinese remark and send an error (state 3). Being static synchronized, calls hold
 * the lock on MeasureDispatcher.class, so concurrent dispatches run one at a time.
 */
package com.ralvalix.jkezt.health.api.measure;

import com.ralvalix.jkezt.health.utils.BTBsData;
import com.ralvalix.jkezt.health.utils.BTCholData;
import com.ralvalix.jkezt.health.utils.BTUaData;
import com.ralvalix.jkezt.health.utils.HealthMeasureListener;
import com.ralvalix.jkezt.health.utils.HealthMeasureType;

public final class MeasureDispatcher {
    /**
     * A type with no branch here, such as BTBPTYPE, makes this call do nothing.
     */
    public static synchronized void dispatch(Object response, HealthMeasureType type, HealthMeasureListener callback) {

        if (HealthMeasureType.BTBSTYPE == type) {
            // For example, a BTUaData passed with BTBSTYPE returns here without notifying.
            if (!(response instanceof BTBsData)) {
                return;
            }
            BTBsData data = (BTBsData) response;
            if (data.getMeasureType() == 0) {
                MeasureNotifier.notifyState(2, HealthMeasureType.BTBSTYPE, data, callback);
                return;
            }

            // Codes 1 and 2 only set the remark and fall through to the shared error notification
            // below. Code 3 notifies and returns at once. Any other code, such as 4, is dropped
            // silently.
            if (data.getMeasureType() == 1) {
                data.setRemark("血糖浓度低于1.1mmol/L");
            } else if (data.getMeasureType() == 2) {
                // The high-range remark is set whatever value the device reports with this
                // type.
                data.setRemark("血糖浓度高于33.3mmol/L");
            } else if (data.getMeasureType() == 3) {
                data.setRemark("当前页面只支持测量血糖");
                MeasureNotifier.notifyState(3, HealthMeasureType.BTBSTYPE, data, callback);
                return;
            } else {
                return;
            }
            // This single error notification serves both the low and the high remark set above.
            MeasureNotifier.notifyState(3, HealthMeasureType.BTBSTYPE, data, callback);

        } else if (HealthMeasureType.BTUATYPE == type) {
            if (!(response instanceof BTUaData)) {
                return;
            }

            BTUaData data = (BTUaData) response;
            if (data.getMeasureType() == 0) {
                MeasureNotifier.notifyState(2, HealthMeasureType.BTUATYPE, data, callback);
                return;
            }
            // Follows the same pattern as blood sugar: 1 and 2 reach the shared notification after
            // the chain, 3 notifies on its own, and any other code is ignored.
            if (data.getMeasureType() == 1) {
                data.setRemark("尿酸浓度低于0.18mmol/L");
            } else if (data.getMeasureType() == 2) {
                data.setRemark("尿酸浓度高于1.19mmol/L");
            } else if (data.getMeasureType() == 3) {
                data.setRemark("当前页面只支持测量测尿酸");
                MeasureNotifier.notifyState(3, HealthMeasureType.BTUATYPE, data, callback);
                return;
            } else {
                return;
            }
            MeasureNotifier.notifyState(3, HealthMeasureType.BTUATYPE, data, callback);

        } else if (HealthMeasureType.BTCHOLTYPE == type) {
            if (!(response instanceof BTCholData)) {
                return;
            }
            BTCholData data = (BTCholData) response;

            // Here each branch sends its own notification. Codes 4, 8 and above match no branch,
            // so nothing is sent for them.
            if (data.getMeasureType() == 0) {
                MeasureNotifier.notifyState(2, HealthMeasureType.BTCHOLTYPE, data, callback);
            } else if (data.getMeasureType() == 1) {
                data.setRemark("血脂浓度低于2.59mmol/L");
                MeasureNotifier.notifyState(3, HealthMeasureType.BTCHOLTYPE, data, callback);
            } else if (data.getMeasureType() == 2) {
                data.setRemark("血脂浓度高于10.35mmol/L");
                MeasureNotifier.notifyState(3, HealthMeasureType.BTCHOLTYPE, data, callback);
            } else if (data.getMeasureType() == 3) {
                data.setRemark("当前页面只支持测量总胆固醇");
                MeasureNotifier.notifyState(3, HealthMeasureType.BTCHOLTYPE, data, callback);
            } else if (data.getMeasureType() == 5) {
                // Codes 5 and 6 carry total-cholesterol bounds separate from the blood-lipid
                // bounds for codes 1 and 2: 10.36 here against 10.35 for code 2.
                data.setRemark("总胆固醇浓度高于10.36mmol/L");
                MeasureNotifier.notifyState(3, HealthMeasureType.BTCHOLTYPE, data, callback);
            } else if (data.getMeasureType() == 6) {
                data.setRemark("总胆固醇浓度低于2.59mmol/L");
                MeasureNotifier.notifyState(3, HealthMeasureType.BTCHOLTYPE, data, callback);
            } else if (data.getMeasureType() == 7) {
                data.setRemark("蓝牙模块批次错误！");

                MeasureNotifier.notifyState(3, HealthMeasureType.BTCHOLTYPE, data, callback);
            }
        }
    }
}
