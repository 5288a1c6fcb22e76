/*
 * Turns queued messages into listener calls: what values 1, 2 and 3 become MEASURING, NOMAL and
 * ERROR, and each call carries the MeasureMessage's measure type and data. As an Android Handler,
 * it runs these calls on the thread of the Looper it is bound to.
 */
package com.ralvalix.jkezt.health.api.measure;

import android.os.Handler;
import android.os.Message;

import com.ralvalix.jkezt.health.utils.HealthMeasureState;

final class CallbackHandler extends Handler {

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        // msg.obj must be a MeasureMessage, or this cast throws before the switch, even for an
        // unknown what.
        MeasureMessage measureMessage = (MeasureMessage) msg.obj;
        switch (msg.what) {
            case 1:
                if (measureMessage.listener != null) {
                    measureMessage.listener.onMeasureStateChanged(measureMessage.measureType, HealthMeasureState.MEASURING, measureMessage.data);
                    return;
                }
                return;
            case 2:
                if (measureMessage.listener != null) {
                    measureMessage.listener.onMeasureStateChanged(measureMessage.measureType, HealthMeasureState.NOMAL, measureMessage.data);
                    return;
                }
                return;
            case 3:
                if (measureMessage.listener != null) {
                    measureMessage.listener.onMeasureStateChanged(measureMessage.measureType, HealthMeasureState.ERROR, measureMessage.data);
                    return;
                }
                return;
            // Any other what value is ignored, and no listener is called.
            default:
                return;
        }
    }
}
