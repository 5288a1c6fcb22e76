/*
 * Scroll listener that shows DetailedInfo's scroll hint near the bottom of its WebView and hides
 * it further up. pendingCount records whether the hint is shown, so hiding uses a wider margin
 * than showing.
 */
package com.ralvalix.healthInformation;

import android.view.View;

import com.ralvalix.jkezt.control.ScrollListener;

final class WebViewScrollListener implements ScrollListener {
	
	WebViewScrollListener(DetailedInfo info) {
		this.detailedInfo = info;
	}
	
	private DetailedInfo detailedInfo;

	@Override
	public final void onScrollChanged() {
		float webContentHeight = this.detailedInfo.webView.getScale() * this.detailedInfo.webView.getContentHeight();
		float visibleHeightWithScroll = this.detailedInfo.webView.getScrollY() + this.detailedInfo.webView.getHeight();
		// Example with scale 1, content 2000 and view height 460: scrollY 1500 leaves 40, under
		// 60, so the hint shows. At 1400 the 140 left is within 160, so it stays. At 1300 the 240
		// left hides it.
		if ((int) (webContentHeight - visibleHeightWithScroll) < 60) {
			System.out.println("WebView滑动到了底端");
			this.detailedInfo.scrollHintLayout.setVisibility(View.VISIBLE);
			this.detailedInfo.webView.invalidate();
			this.detailedInfo.pendingCount = 1;
		} else if(this.detailedInfo.pendingCount == 1 && (int) (webContentHeight - visibleHeightWithScroll) <= 160) {
			// still near the bottom: leave the hint as it is
		} else {
			this.detailedInfo.scrollHintLayout.setVisibility(View.GONE);
			this.detailedInfo.pendingCount = 0;
		}
	}
}
