/*
 * Once the analysis area has its size, unregisters itself so this runs only once. It then passes
 * the BMI icon and the buoy icon to HumanAnimUtils.measureLayout.
 */
package com.ralvalix.jkezt.health.human;

import android.annotation.SuppressLint;
import android.view.ViewTreeObserver;

import com.ralvalix.jkezt.utils.ScreenUtils;

/**
 * 分析区布局完成后放好 BMI 指示的浮标
 */
final class HumanAnalysisLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final HumanMain main;

	HumanAnalysisLayoutListener(HumanMain main) {
		this.main = main;
	}

	@SuppressLint("NewApi")
	@Override
	public final void onGlobalLayout() {
		// The shorter removal method exists only from API 16, so older systems take the deprecated
		// name.
		if (ScreenUtils.sdkVersion < 16) {
			main.analysisLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		} else {
			main.analysisLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		}
		HumanAnimUtils.measureLayout(main.bmiIcon, main.buoyIcon);
	}
}
