/*
 * One-shot layout listener: on the first global layout pass it unregisters itself, stores the
 * layout height in main.pageSize, and resizes BpMain's result layout by recordCount minus that
 * height.
 */
package com.ralvalix.jkezt.health.bp;

import android.annotation.SuppressLint;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.ralvalix.jkezt.utils.ScreenUtils;

/**
 * 布局完成后读取布局高度
 */
final class BpMainLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final BpMain main;

	final LinearLayout layout;

	BpMainLayoutListener(BpMain main, LinearLayout layout) {
		this.main = main;
		this.layout = layout;
	}

	@SuppressLint("NewApi")
	@Override
	public final void onGlobalLayout() {
		// API levels below 16 offer only removeGlobalOnLayoutListener; unregistering here stops
		// later layout passes from resizing again.
		if (ScreenUtils.sdkVersion < 16)
			layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		else
			layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

		// 记录布局高度
		main.pageSize = layout.getHeight();
		BpMain.resizeResultLayout(main, main.recordCount - main.pageSize);
	}

}
