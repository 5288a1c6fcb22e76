/*
 * Keeps one static PhoneInfo, which initHelper creates lazily from the first context it receives.
 */
package com.ralvalix.jkezt.health.chol;

import android.content.Context;

import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.model.BsModel;
import com.ralvalix.jkezt.utils.PhoneInfo;

public final class CholChartHelper {
	private static PhoneInfo helper;

	public static void initHelper(Context context, float density) {
		// Later calls keep that first PhoneInfo, so their context is not used for it.
		if (helper == null) {
			helper = new PhoneInfo(context);
		}
		BsModel data = GlobalConfig.userSession;
	}

}
