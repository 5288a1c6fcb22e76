/*
 * Shows the previous/next bar of the article screen once the web view is scrolled to its end, and
 * hides it again only after a return to the top.
 */
package com.ralvalix.jkezt.healthinfo.view;

import android.view.View;

import com.ralvalix.jkezt.control.ScrollListener;

final class DetailScrollListener implements ScrollListener {

	final HealthDetailInfo activity;

	DetailScrollListener(HealthDetailInfo activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onScrollChanged() {
		// Remaining scrollable pixels; e.g. content 1000 at scale 1.5 is 1500, minus height 800
		// plus scroll 695 leaves 5, which shows the bar.
		float diffHeight = activity.webView.getContentHeight()
				* activity.webView.getScale()
				- (activity.webView.getHeight() + activity.webView
						.getScrollY());
		if (diffHeight < 10) { // 已滚动至画面底部
			activity.bottomLayout.setVisibility(View.VISIBLE);
		}  else {
			// Between top and bottom the bar keeps whatever visibility it already has.
			if ( activity.webView.getScrollY() == 0 ) {
				activity.bottomLayout.setVisibility(View.GONE);
			}
		}
	}

}
