package com.ralvalix.jkezt.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * 界面切换
 */
public final class ActivityUtils {

	/**
	 * 打开新界面时的切换动画
	 */
	public static void applyEnterAnimation(Context context) {
		((Activity) context).overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.fade_out);
	}

	/**
	 * 关闭界面时的切换动画
	 */
	public static void applyExitAnimation(Context context) {
		((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.slide_out_right);
	}

	/**
	 * 回到主界面
	 */
	public static void startMainActivity(Context context) {
		Intent intent = new Intent();
		intent.setClassName(context, "com.ralvalix.account.MainMenu");
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
		applyEnterAnimation(context);
	}
}
