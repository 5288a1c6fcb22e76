/*
 * Sizes the trend list rows once the list is laid out: the list height becomes
 * DrawConstants.valueStep, and that divided by visiblePointCount is the row height passed to
 * initList.
 */
package com.ralvalix.jkezt.health.human;

import android.annotation.SuppressLint;
import android.view.ViewTreeObserver;

import com.ralvalix.jkezt.draw.base.model.DrawConstants;
import com.ralvalix.jkezt.utils.ScreenUtils;

final class HumanTreadHeightLayout implements ViewTreeObserver.OnGlobalLayoutListener {

	final HumanTread main;

	HumanTreadHeightLayout(HumanTread main) {
		this.main = main;
	}

	@Override
	@SuppressLint("NewApi")
	public final void onGlobalLayout() {

		// Unregisters first, so this runs only once.
		if (ScreenUtils.sdkVersion < 16) {
			main.listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		} else {
			main.listView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		}
		DrawConstants.valueStep = main.listView.getHeight();
		// A height of 700 with 7 visible points gives a row height of 100.
		main.itemHeight = DrawConstants.valueStep / DrawConstants.visiblePointCount;
		main.initList(main.itemHeight);

	}

}
