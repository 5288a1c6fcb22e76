/*
 * Links the horizontal chart's scrolling to the vertical list: while the chart leads, each
 * horizontal move scrolls the list by a proportional amount.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.annotation.SuppressLint;

import com.ralvalix.jkezt.callback.RegionListener;

final class BsTreadScrollCallback implements RegionListener{
	final BsTread tread;
	
	BsTreadScrollCallback(BsTread tread){
		this.tread = tread;
	}

	/**
	 * Makes the horizontal chart the leading view. Only while scrollLeader is 1 does chart movement
	 * drive the list.
	 */
	public final void onComplete() {
		tread.scrollLeader = 1;
	}

	@SuppressLint("NewApi")
    public final void onRegionChanged(int newX, int newY, int oldX, int oldY) {
		// Empty data, or a change with no horizontal part, leaves nothing for the list to follow.
		if(tread.shownData != null){
			if(tread.shownData.size() == 0){
				return;
			}
			if(newX == oldX){
				return;
			}
			
			if(1 == tread.scrollLeader){
				new StringBuilder("hor onScroll x:").append(newX)
						.append(" Y:").append(newY).append(" oldx:")
						.append(oldX).append(" oldy:").append(oldY);
				tread.listHeight = tread.shownData.size() * tread.itemHeight;

				// Moving the chart left scrolls the list forward: with listHeight 2000 and
				// contentWidth 1000, newX 400 from oldX 500 gives 200 px of list scroll, and
				// moving right gives a negative value.
				int listScrollY = (int)(tread.listHeight * (oldX - newX) / tread.contentWidth);
				// Each step is animated over 10 ms.
				tread.listView.smoothScrollBy(listScrollY, 10);
			}
		}
	}
}
