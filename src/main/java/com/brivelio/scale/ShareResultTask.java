/*
 * Runnable that passes Share_ScaleResult.instance to ShareHelper.captureScreen, sets
 * AppState.userId to 0, then starts the Share activity and finishes the stored result activity.
 */
package com.brivelio.scale;

import android.content.Intent;

import com.ralvalix.app.AppState;
import com.ralvalix.share.Share;

final class ShareResultTask implements Runnable {
	private Share_ScaleResult activity;

	ShareResultTask(final Share_ScaleResult share_weightresult) {
		this.activity = share_weightresult;
	}

	@Override
	public final void run() {
		// The static instance is used here, not the activity given to the constructor.
		com.ralvalix.share.ShareHelper.captureScreen(Share_ScaleResult.instance);
		AppState.userId = 0;
		final Intent toShare = new Intent(this.activity, Share.class);
		this.activity.startActivity(toShare);
		this.activity.finish();
	}
}
