/*
 * Starts the target activity with a plain explicit intent, with no extras, flags or transition
 * animation.
 */
package com.ralvalix.jkezt.utils;

import android.app.Activity;
import android.content.Intent;

/**
 * 打开界面
 */
public final class ActivityNavigator {

	public static void startActivity(Activity activity, Class<?> target) {
		activity.startActivity(new Intent(activity, target));
	}
}
