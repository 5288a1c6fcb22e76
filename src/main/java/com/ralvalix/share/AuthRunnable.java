package com.ralvalix.share;

import android.app.Activity;
import android.os.Bundle;

/**
 * Runs the share with the given bundle. ShareToastListener reports the outcome as a toast on the
 * activity.
 */
final class AuthRunnable implements Runnable {
    private Share share;
	private final Activity activity;
	private final Bundle bundle;

	AuthRunnable(Share share, Activity activity, Bundle bundle) {
		this.share = share;
		this.activity = activity;
		this.bundle = bundle;
	}

	public final void run() {
		this.share.userInfoHelper.a(this.activity, this.bundle, new ShareToastListener(this, this.activity));
	}
}
