/*
 * ViewPager passes each page's offset: 0 is centred, -1 is one page left and 1 is one page right.
 */
package com.ralvalix.jkezt.view;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 翻页效果：左滑的页面正常移出，右侧的页面在原地淡入并由小变大
 */
public class DepthPageTransformer implements ViewPager.PageTransformer {
	private static final float MIN_SCALE = 0.75f;

	@Override
	public void transformPage(View view, float position) {
		int pageWidth = view.getWidth();
		if (position < -1) {
			// 已移出左侧
			view.setAlpha(0);
		} else if (position <= 0) {
			// 向左移出的页面
			view.setAlpha(1);
			view.setTranslationX(0);
			view.setScaleX(1);
			view.setScaleY(1);
		} else if (position <= 1) {
			// 右侧淡入的页面
			view.setAlpha(1 - position);
			// Translating by -position page widths cancels the pager's own slide, so the incoming
			// page stays put.
			view.setTranslationX(pageWidth * -position);
			// Scale runs from 0.75 at position 1 to 1 at position 0. At position 0.5 it is 0.75 +
			// 0.25 × 0.5 = 0.875.
			float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
			view.setScaleX(scaleFactor);
			view.setScaleY(scaleFactor);
		} else {
			// 仍在右侧
			view.setAlpha(0);
		}
	}
}
