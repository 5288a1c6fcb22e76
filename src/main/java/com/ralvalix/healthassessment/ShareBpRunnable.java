/*
 * Captures the screen of Share_bpass.instance and resets AppState.userId to 0. It then opens Share
 * and finishes the Share_bpass it was built with.
 */
package com.ralvalix.healthassessment;

import android.content.Intent;

import com.ralvalix.app.AppState;
import com.ralvalix.share.Share;

final class ShareBpRunnable
  implements Runnable {
	private Share_bpass activity = null;

	ShareBpRunnable(Share_bpass activity){
		this.activity = activity;
	}

	public final void run() {
		com.ralvalix.share.ShareHelper.captureScreen(Share_bpass.instance);

		AppState.userId = 0;
		Intent intent = new Intent(activity, Share.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
