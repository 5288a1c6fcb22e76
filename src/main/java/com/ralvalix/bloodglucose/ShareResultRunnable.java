package com.ralvalix.bloodglucose;

import android.content.Intent;

import com.ralvalix.app.AppState;

final class ShareResultRunnable implements Runnable {
	
	private Share_BsResult activity;

	ShareResultRunnable(Share_BsResult activity) {
		this.activity = activity;
	}

	/**
	 * Clears userId before Share starts, then closes this screen.
	 */
	public final void run() {

		com.ralvalix.share.ShareHelper.captureScreen(Share_BsResult.instance);
		AppState.userId = 0;
		Intent localIntent = new Intent().setClassName(activity, "com.ralvalix.share.Share") /* 分享模块在构建之外，按类名打开 */;
		activity.startActivity(localIntent);
		activity.finish();
	}
}
