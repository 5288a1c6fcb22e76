/*
 * Keeps one static PhoneInfo, built from whichever context first reaches initHelper and reused on
 * later calls, and reads the global user session into a local.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.content.Context;

import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.model.BsModel;
import com.ralvalix.jkezt.utils.PhoneInfo;

public final class BsChartHelper {
	private static PhoneInfo helper;
	
	public static void initHelper(Context context, final int X, final float Y){
		if(helper == null){
			helper = new PhoneInfo(context);
		}
		BsModel userModel = GlobalConfig.userSession;
	}
}
