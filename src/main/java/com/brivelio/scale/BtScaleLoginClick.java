package com.brivelio.scale;

import android.content.Intent;
import android.view.View;

import com.ralvalix.app.AppState;
import com.ralvalix.account.Login;

final class BtScaleLoginClick implements View.OnClickListener {

	private BtScale_Enter enter;

	BtScaleLoginClick(BtScale_Enter activity) {
		this.enter = activity;
	}

	public final void onClick(View v) {
		// A loadingFlag of 2 uploads at once; any other value marks the screen to upload on return, then opens
		// Login.
		if (2 == AppState.loadingFlag) {
			enter.uploadData();
		} else {
			enter.markForUpload(1);
			Intent intent = new Intent(enter, Login.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			enter.startActivity(intent);
		}
	}
}
