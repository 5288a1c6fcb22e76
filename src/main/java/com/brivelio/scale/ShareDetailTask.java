/*
 * Runnable that passes Share_ScaleDetail.instance to ShareHelper.captureScreen, sets
 * AppState.userId to 0, then starts the Share activity and finishes the stored detail activity.
 */
package com.brivelio.scale;

import android.content.Intent;

import com.ralvalix.app.AppState;
import com.ralvalix.share.Share;

final class ShareDetailTask implements Runnable {
	private Share_ScaleDetail activity;

	ShareDetailTask(final Share_ScaleDetail detail) {
		this.activity = detail;
	}

	@Override
	public final void run() {
		// The static instance is used here, not the activity given to the constructor.
		com.ralvalix.share.ShareHelper.captureScreen(Share_ScaleDetail.instance);
		AppState.userId = 0;
		final Intent toShare = new Intent(this.activity, Share.class);
		this.activity.startActivity(toShare);
		this.activity.finish();
	}
}
