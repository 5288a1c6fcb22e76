/*
 * Waits for the first global layout and unregisters itself so it runs only once. It then has
 * HumanAnimUtils record the buoy and BMI icon edges, which Android sets only after layout.
 */
package com.ralvalix.jkezt.health.human;

import android.annotation.SuppressLint;
import android.view.ViewTreeObserver;

import com.ralvalix.jkezt.utils.ScreenUtils;

final class HumanLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final HumanMain main;

	HumanLayoutListener(HumanMain main) {
		this.main = main;
	}

	@SuppressLint("NewApi")
	@Override
	public final void onGlobalLayout() {
		// Below API 16 only the older removal method name exists.
		if (ScreenUtils.sdkVersion < 16) {
			main.buoyIcon.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		} else {
			main.buoyIcon.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		}
		HumanAnimUtils.measureLayout(main.bmiIcon, main.buoyIcon);
	}

}
