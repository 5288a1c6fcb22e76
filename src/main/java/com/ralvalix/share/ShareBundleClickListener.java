/*
 * Share button handler. When appIconId is 1 it builds a type 1 request with title and target URL
 * from AppState; otherwise it builds a type 5 request pointing at fmd.png under getSdCardPath().
 * It then passes the bundle to shareWithAuthHelper and closes Share.
 */
package com.ralvalix.share;

import android.os.Bundle;
import android.view.View;

import com.ralvalix.app.AppState;

final class ShareBundleClickListener implements View.OnClickListener {

	private Share share;

	ShareBundleClickListener(Share share) {
		this.share = share;
	}

	public final void onClick(View view) {
		Bundle bundle = new Bundle();
		if (this.share.appIconId == 1) {
			bundle.putInt("req_type", 1);
			bundle.putString("title", AppState.cacheDir);
			bundle.putString("targetUrl", AppState.cacheKey);
		} else {

			bundle.putString("imageLocalUrl",
					this.share.getSdCardPath() + "/fmd.png");
			bundle.putInt("req_type", 5);
		}

		this.share.shareWithAuthHelper(bundle);
		this.share.finish();
	}
}
