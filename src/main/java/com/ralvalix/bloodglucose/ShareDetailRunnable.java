/*
 * Captures the detail screen, clears AppState.userId, opens the Share screen and finishes this
 * one.
 */
package com.ralvalix.bloodglucose;

import android.content.Intent;
import com.ralvalix.share.Share;

import com.ralvalix.app.AppState;

final class ShareDetailRunnable implements Runnable {
	private Share_BsDetail activity;
	
	ShareDetailRunnable(Share_BsDetail activity) {
		this.activity = activity;
	}
	
	public final void run() {
		// The capture goes through the static Share_BsDetail.instance, not the field, and runs
		// before finish while the screen still shows.
		com.ralvalix.share.ShareHelper.captureScreen(Share_BsDetail.instance);
		AppState.userId = 0;
		Intent intent = new Intent(activity, Share.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
