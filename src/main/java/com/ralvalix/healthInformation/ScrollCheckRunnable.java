/*
 * Decides, after the delay set by ContentLoadCallback, whether the detail page's scroll hint is
 * shown.
 */
package com.ralvalix.healthInformation;

import android.view.View;

import com.ralvalix.jkezt.control.MyWebView;

final class ScrollCheckRunnable implements Runnable {
	private ContentLoadCallback loadCallback;

	ScrollCheckRunnable(ContentLoadCallback contentLoadCallback) {
		this.loadCallback = contentLoadCallback;
	}

	@Override
	public final void run() {
		MyWebView webView = loadCallback.info.webView;

		// Rendered height minus view height under 10 means the page fits: content 100, scale 2 and
		// view 195 give 5, so the hint shows.
		if (((webView.getContentHeight() * webView.getScale() - loadCallback.info.webView
				.getHeight())) < 10.0F)
			loadCallback.info.scrollHintLayout.setVisibility(View.VISIBLE);
		else
			loadCallback.info.scrollHintLayout.setVisibility(View.GONE);
	}
}
