/*
 * One-shot layout listener: once the list has a height, it stores that height in
 * DrawConstants.valueStep, derives the row height and builds the list through BsTread.initList.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.annotation.SuppressLint;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;

import com.ralvalix.jkezt.draw.base.model.DrawConstants;
import com.ralvalix.jkezt.utils.ScreenUtils;

final class BsTreadHeightLayoutListener implements
		OnGlobalLayoutListener {
	final BsTread tread;
	
	BsTreadHeightLayoutListener(BsTread tread){
		this.tread = tread;
	}
	
	@SuppressLint("NewApi")
	public final void onGlobalLayout() {
		// The listener removes itself first so that the work runs once;
		// removeGlobalOnLayoutListener is the name available below API 16.
		if (ScreenUtils.sdkVersion < 16) {
		    tread.listView.getViewTreeObserver()
		            .removeGlobalOnLayoutListener(this);
		} else {
		    tread.listView.getViewTreeObserver()
		            .removeOnGlobalLayoutListener(this);
		}
		DrawConstants.valueStep = tread.listView.getHeight();
		// Example: a list height of 500 with visiblePointCount 5 gives an itemHeight of 100.
		tread.itemHeight = DrawConstants.valueStep / DrawConstants.visiblePointCount;
		BsTread.initList(tread, tread.itemHeight);
	}
}
