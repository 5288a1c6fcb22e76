package com.ralvalix.jkezt.health.api.measure;

import android.os.Handler;
import android.os.Message;

import com.ralvalix.jkezt.health.utils.HealthMeasureState;

/**
 * Runs on this handler's looper. Code 1 is reported as MEASURING, 2 as NOMAL and 3 as ERROR. Other
 * codes and a null listener are ignored.
 */
final class CallbackHandler extends Handler {

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The cast runs before the switch, so every message, including unknown codes, must carry a
        // MeasureMessage or it throws.
        MeasureMessage obj = (MeasureMessage) msg.obj;
        switch (msg.what) {
            case 1:
                if (obj.listener != null) {
                    obj.listener.onMeasureStateChanged(obj.measureType, HealthMeasureState.MEASURING, obj.data);
                    return;
                }
                return;
            case 2:
                if (obj.listener != null) {
                    obj.listener.onMeasureStateChanged(obj.measureType, HealthMeasureState.NOMAL, obj.data);
                    return;
                }
                return;
            case 3:
                if (obj.listener != null) {
                    obj.listener.onMeasureStateChanged(obj.measureType, HealthMeasureState.ERROR, obj.data);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
