package com.ralvalix.share;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

final class NetworkCheckClickListener implements View.OnClickListener {
	Share share;

	NetworkCheckClickListener(Share baseMainActivity) {
		this.share = baseMainActivity;
	}

	/**
	 * Any non-null active network info counts as online, even one that is not yet connected. Only
	 * then is auth requested; otherwise a toast is shown. Needs Share.appContext to be set.
	 */
	public final void onClick(View view) {
		Context context = Share.appContext;
		boolean netWorkActive = false;
		ConnectivityManager connMgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connMgr != null) {
			NetworkInfo netWorkinfo = connMgr.getActiveNetworkInfo();
			if (netWorkinfo != null) {
				netWorkActive = true;
			}
		}
		if (netWorkActive) {
			AuthRequester.getInstance(Share.appContext).request(
					new PostAuthAction(this, this.share));
		} else {
			PrefsHelper.showToast(context, "无网络连接...");
		}
	}
}
