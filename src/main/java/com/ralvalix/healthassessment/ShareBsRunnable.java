/*
 * Captures the screen of Share_bsass.instance and resets AppState.userId to 0. It then opens Share
 * and finishes the Share_bsass it was built with.
 */
package com.ralvalix.healthassessment;

import android.content.Intent;

import com.ralvalix.app.AppState;
import com.ralvalix.share.Share;

final class ShareBsRunnable
  implements Runnable {
	private Share_bsass activity = null;

	ShareBsRunnable(Share_bsass activity){
		this.activity = activity;
	}

	public final void run() {
		com.ralvalix.share.ShareHelper.captureScreen(Share_bsass.instance);
		AppState.userId = 0;
		Intent intent = new Intent(activity, Share.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
