/*
 * Runs once on CholTread's listView layout. It stores the list height in DrawConstants.valueStep,
 * derives itemMinWidth as that height divided by visiblePointCount, and then builds the list with
 * that width.
 */
package com.ralvalix.jkezt.health.chol;

import android.annotation.SuppressLint;
import android.view.ViewTreeObserver;

import com.ralvalix.jkezt.draw.base.model.DrawConstants;
import com.ralvalix.jkezt.utils.ScreenUtils;

final class HeightLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	private final CholTread tread;

	HeightLayoutListener(final CholTread parent) {
		this.tread = parent;
	}

	@SuppressLint("NewApi")
	@Override
	public void onGlobalLayout() {
		// The listener removes itself first so it runs only once. Below API 16 only the older
		// removeGlobalOnLayoutListener exists.
		if (ScreenUtils.sdkVersion < 16) {
			tread.listView.getViewTreeObserver()
					.removeGlobalOnLayoutListener(this);
		} else {
			tread.listView.getViewTreeObserver()
					.removeOnGlobalLayoutListener(this);
		}
		DrawConstants.valueStep = tread.listView.getHeight();
		// Example: a list 1200 px high with visiblePointCount 6 gives an itemMinWidth of 200.
		tread.itemMinWidth = DrawConstants.valueStep / DrawConstants
				.visiblePointCount;
		tread.initListView(tread.itemMinWidth);
	}

}
