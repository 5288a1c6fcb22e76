/*
 * Captures the screen of Share_scaleass.instance and resets AppState.userId to 0. It then starts
 * Share and closes the Share_scaleass it was given.
 */
package com.ralvalix.healthassessment;

import android.content.Intent;

import com.ralvalix.app.AppState;
import com.ralvalix.share.Share;

final class ShareScaleRunnable
  implements Runnable {
	private Share_scaleass activity = null;

	ShareScaleRunnable(Share_scaleass activity){
		this.activity = activity;
	}

	public final void run() {
		com.ralvalix.share.ShareHelper.captureScreen(Share_scaleass.instance);

		AppState.userId = 0;
		Intent intent = new Intent(activity, Share.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
