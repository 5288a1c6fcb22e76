/*
 * Handles the app-id dialog's buttons. Share.sharedText is first reset to a placeholder id,
 * replaced by the trimmed input only on the positive button, and then used to build
 * Share.mTencent.
 */
package com.ralvalix.share;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.tencent.tauth.Tencent;

final class AppIdDialogListener implements DialogInterface.OnClickListener {
	private Share share;

	AppIdDialogListener(Share share) {
		this.share = share;
	}

	public final void onClick(DialogInterface dialogInterface, int which) {
		Share.sharedText = "YOUR_QQ_APP_ID";
		switch (which) {
		// positive button: use the entered app id if there is one
		case -1:
			String appId = Share.getInputField(this.share).getText()
					.toString().trim();
			if (!TextUtils.isEmpty(appId)) {
				Share.sharedText = appId;
			}
			break;
		default:
			break;
		}
		// Runs for every button, so a cancel, or input that is empty after trimming, still creates
		// an instance with the placeholder id.
		Share.mTencent = Tencent.createInstance(Share.sharedText, this.share);
	}
}
