/*
 * Captures the result screen, clears AppState.userId, opens the Share screen and finishes this
 * one.
 */
package com.ralvalix.bloodglucose;

import android.content.Intent;
import com.ralvalix.share.Share;

import com.ralvalix.app.AppState;

final class ShareResultRunnable implements Runnable {
	
	private Share_BsResult activity;

	ShareResultRunnable(Share_BsResult activity) {
		this.activity = activity;
	}

	public final void run() {

		// The capture uses the static Share_BsResult.instance and must run before finish, while
		// that screen is still shown.
		com.ralvalix.share.ShareHelper.captureScreen(Share_BsResult.instance);
		AppState.userId = 0;
		Intent intent = new Intent(activity, Share.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
