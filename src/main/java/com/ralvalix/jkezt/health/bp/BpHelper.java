/*
 * Keeps one PhoneInfo shared across calls, created lazily from the first context given to prepare,
 * which also reads GlobalConfig.userSession.
 */
package com.ralvalix.jkezt.health.bp;

import android.content.Context;

import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.model.BsModel;
import com.ralvalix.jkezt.utils.PhoneInfo;

public final class BpHelper {

	private static PhoneInfo phoneInfo;

	/**
	 * @param context
	 * @param pcp
	 * @param pdp
	 * @param pm
	 */
	public static void prepare(Context context, int pcp, int pdp, int pm) {
		if (phoneInfo == null) {
			phoneInfo = new PhoneInfo(context);
		}
		BsModel bsModel = GlobalConfig.userSession;
	}

}
