/*
 * Holds a single static PhoneInfo, created on the first initHelper call from that call's context
 * and reused by every later call.
 */
package com.ralvalix.jkezt.health.temperature;

import android.content.Context;

import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.model.BsModel;
import com.ralvalix.jkezt.utils.PhoneInfo;

public final class TptHelper {
    private static PhoneInfo helper = null;

    public static void initHelper(Context context, float density) {
        // Once the helper exists, the context passed by later calls is ignored.
        if (helper == null) {
            helper = new PhoneInfo(context);
        }
        BsModel model = GlobalConfig.userSession;
    }
}
