package com.ralvalix.bloodglucose;

import android.content.Intent;

import com.ralvalix.app.AppState;

final class ShareDetailRunnable implements Runnable {
	private Share_BsDetail activity;
	
	ShareDetailRunnable(Share_BsDetail activity) {
		this.activity = activity;
	}
	
	/**
	 * Clears userId before Share starts, then closes this screen.
	 */
	public final void run() {
		com.ralvalix.share.ShareHelper.captureScreen(Share_BsDetail.instance);
		AppState.userId = 0;
		Intent localIntent = new Intent().setClassName(activity, "com.ralvalix.share.Share") /* 分享模块在构建之外，按类名打开 */;
		activity.startActivity(localIntent);
		activity.finish();
	}
}
