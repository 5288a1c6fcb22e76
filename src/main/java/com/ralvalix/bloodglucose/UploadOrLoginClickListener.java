/*
 * Handles the upload button in BtBs_Enter: it uploads at once or sends the user to Login first,
 * depending on AppState.loadingFlag.
 */
package com.ralvalix.bloodglucose;

import android.content.Intent;
import android.view.View;

import com.ralvalix.app.AppState;
import com.ralvalix.account.Login;

final class UploadOrLoginClickListener implements View.OnClickListener {
	private BtBs_Enter enter;

	UploadOrLoginClickListener(BtBs_Enter enter) {
		this.enter = enter;
	}

	@Override
	public final void onClick(View view) {
		Intent intent;
		// loadingFlag 2 uploads directly. Otherwise markForUpload gets 1 and Login opens with
		// FLAG_ACTIVITY_SINGLE_TOP (536870912).
		if (2 == AppState.loadingFlag) {
			this.enter.uploadData();
		} else {
			this.enter.markForUpload(1);
			intent = new Intent(this.enter, Login.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			this.enter.startActivity(intent);
		}

	}
}
