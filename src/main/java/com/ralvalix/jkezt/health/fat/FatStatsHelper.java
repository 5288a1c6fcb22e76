/*
 * Lazily creates one static PhoneInfo from the context of the first init call; later calls reuse
 * it and ignore their context.
 */
package com.ralvalix.jkezt.health.fat;

import android.content.Context;

import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.model.BsModel;
import com.ralvalix.jkezt.utils.PhoneInfo;

public final class FatStatsHelper {
    public static void init( Context context, float weight, float infat, float fat, float water ){
        if ( helper == null )
            helper = new PhoneInfo( context );
        BsModel user = GlobalConfig.userSession;
    }
    
    private static PhoneInfo helper;
}
