/*
 * Once layout is done, works out the height for the result pages and passes it to
 * CholMain.resizeResultViews, also keeping it in pendingCount.
 */
package com.ralvalix.jkezt.health.chol;

import android.annotation.SuppressLint;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.ralvalix.account.R;
import com.ralvalix.jkezt.utils.ScreenUtils;

/**
 * 布局完成后按结果区域可用的高度调整各页大小
 */
final class ScrollLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final CholMain main;
	final RelativeLayout layout;

	ScrollLayoutListener(CholMain main, RelativeLayout layout) {
		this.main = main;
		this.layout = layout;
	}

	@SuppressLint("NewApi")
	@Override
	public final void onGlobalLayout() {
		// Unregisters first so this runs only once. Below API 16 only the older removal name
		// exists.
		if (ScreenUtils.sdkVersion < 16)
			layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		else
			layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		// 整个区域的高度减去结果区域以外的内容
		main.pendingCount = layout.getHeight() - main.findViewById(R.id.ll_result_content).getHeight()
				+ main.findViewById(R.id.scale_bs_result).getHeight();
		// For example, heights of 1000, 400 and 150 give 1000 - 400 + 150 = 750.
		CholMain.resizeResultViews(main, main.pendingCount);
	}
}
