package com.ralvalix.healthassessment;

import android.content.Intent;

import com.ralvalix.app.AppState;

final class ShareBsRunnable
  implements Runnable {
	private Share_bsass activity = null;

	ShareBsRunnable(Share_bsass activity){
		this.activity = activity;
	}

	public final void run() {
		com.ralvalix.share.ShareHelper.captureScreen(Share_bsass.instance);
		AppState.userId = 0;
		Intent intent = new Intent().setClassName(activity, "com.ralvalix.share.Share"); // 分享模块在构建之外，按类名打开
		activity.startActivity(intent);
		activity.finish();
	}
}
