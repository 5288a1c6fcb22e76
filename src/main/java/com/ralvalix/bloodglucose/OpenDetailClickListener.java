/*
 * Opens the detail screen only when pairingState is 1 and the device manager holds records;
 * otherwise it shows a no-data toast. created is set to true in both cases.
 */
package com.ralvalix.bloodglucose;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.ralvalix.app.AppState;

final class OpenDetailClickListener implements View.OnClickListener {
	private CloudBtbs activity;

	OpenDetailClickListener(CloudBtbs cloudBtbs) {
		this.activity = cloudBtbs;
	}

	public final void onClick(View view) {
		activity.created = true;
		// Short-circuit order matters here: the null check on bsDeviceManager must come before
		// allRecords is read.
		if ((AppState.pairingState == 1)
				&& (AppState.bsDeviceManager != null)
				&& (AppState.bsDeviceManager.allRecords.size() != 0)) {
			Intent intent = new Intent(activity, BTBs_Detail.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			activity.startActivity(intent);
		} else {
			Toast.makeText(activity, "无数据", Toast.LENGTH_SHORT).show();
		}
	}
}
