/*
 * Keeps one process-wide PhoneInfo: the first init call builds it from the given context, and
 * later calls keep that instance, so only the first context is used.
 */
package com.ralvalix.jkezt.health.ua;

import android.content.Context;

import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.model.BsModel;
import com.ralvalix.jkezt.utils.PhoneInfo;

public final class UaPhoneInfoHolder {
    private static PhoneInfo phoneInfo;

    public static void init(Context context, float density) {
        if (phoneInfo == null) {
            phoneInfo = new PhoneInfo(context);
        }
        BsModel user = GlobalConfig.userSession;
    }
}
