/*
 * Hides the cloud screen's progress bar with GONE, so it also frees its layout space.
 */
package com.ralvalix.bloodglucose;

import android.view.View;

final class HideProgressRunnable implements Runnable {
	private CloudBtbs activity;

	HideProgressRunnable(CloudBtbs cloudBtbs) {
		this.activity = cloudBtbs;
	}

	public final void run() {
		activity.progressBar.setVisibility(View.GONE);
	}
}
