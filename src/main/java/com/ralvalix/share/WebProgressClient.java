/*
 * Chrome client for the auth web view that passes progress changes to the default handling; the
 * constructor's activity is not kept.
 */
package com.ralvalix.share;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.ralvalix.app.ToastUtil;

final class WebProgressClient extends WebChromeClient {

    WebProgressClient(TencentWebAuthActivity tencentWebAuthActivity) {
    }

    public final void onProgressChanged(WebView webView, int i) {
        super.onProgressChanged(webView, i);
        new StringBuilder(String.valueOf(i)).append("..").toString();
        ToastUtil.init();
    }
}
