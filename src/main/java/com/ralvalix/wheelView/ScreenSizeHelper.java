/*
 * Reads the metrics of the activity's default display once, in the constructor, and keeps the
 * pixel height for getScreenHeight. Because the value is cached, a later rotation or resize does
 * not change what getScreenHeight returns.
 */
package com.ralvalix.wheelView;

import android.app.Activity;
import android.util.DisplayMetrics;

public final class ScreenSizeHelper {

	private int screenHeight;
	private Activity activity;

	/**
	 * 构造函数
	 */
	public ScreenSizeHelper(Activity activity) {
		this.activity = activity;
		DisplayMetrics dm = new DisplayMetrics();
		this.activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int widthPixels = dm.widthPixels; // 屏幕宽度像素
		screenHeight = dm.heightPixels; // 屏幕高度像素
		float pixelDensity = dm.density; // 密度
		int dpi = dm.densityDpi;
	}

	/**
	 * 得到屏幕高度
	 * 
	 * @return 屏幕高度
	 */
	public final int getScreenHeight() {
		return screenHeight;
	}
}
