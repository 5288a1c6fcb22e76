/*
 * Creates the shared static PhoneInfo on the first initHelper call and reuses it afterwards, so
 * later contexts go unused.
 */
package com.ralvalix.jkezt.health.human;

import android.content.Context;

import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.model.BsModel;
import com.ralvalix.jkezt.utils.PhoneInfo;

public final class HumanSession {

	private static PhoneInfo helper;

	public static void initHelper(Context context, float tall) {
		if (helper == null) {
			helper = new PhoneInfo(context);
		}
		BsModel model = GlobalConfig.userSession;

	}

}
