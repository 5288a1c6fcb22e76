/*
 * A WebView that notifies one optional ScrollListener after every scroll-position change. The base
 * handling runs first, and the listener learns only that a scroll happened, not the offsets.
 */
package com.ralvalix.jkezt.control;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 滚动时通知监听器的 WebView
 */
public class MyWebView extends WebView {
	private ScrollListener scrollListener;

	public MyWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnCustomScroolChangeListener(ScrollListener listener) {
		scrollListener = listener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (scrollListener != null) {
			scrollListener.onScrollChanged();
		}
	}
}
