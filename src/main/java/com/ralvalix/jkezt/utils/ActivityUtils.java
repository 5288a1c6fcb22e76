/*
 * Shared screen-transition helpers: enter and exit animations for screen changes, two view
 * animations, and a way back to the main menu.
 */
package com.ralvalix.jkezt.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.ralvalix.account.MainMenu;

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
	 * 界面内容滑入
	 */
	public static Animation createSlideAnimation(Context context) {
		// Loads the platform slide-in-from-left animation, the same one applyEnterAnimation uses.
		return AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
	}

	/**
	 * 在给定时长 (毫秒) 内淡入
	 */
	public static Animation createAnimation(int duration) {
		// Alpha runs from fully transparent to opaque over duration milliseconds; for example, 500
		// gives a half-second fade-in.
		AlphaAnimation animation = new AlphaAnimation(0f, 1f);
		animation.setDuration(duration);
		return animation;
	}

	/**
	 * 回到主界面
	 */
	public static void startMainActivity(Context context) {
		Intent intent = new Intent(context, MainMenu.class);
		// CLEAR_TOP closes any activities above an existing MainMenu in the task, so that menu
		// comes to the front.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
		// The context must be an Activity, because applyEnterAnimation casts it.
		applyEnterAnimation(context);
	}
}
