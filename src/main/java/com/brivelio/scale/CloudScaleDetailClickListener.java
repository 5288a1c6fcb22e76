/*
 * Opens a detail screen for the current device type. networkType 1 opens Scale_Detail if
 * bpRecordList has entries, and networkType 2 opens FatScaleDetail if deviceList has entries. Both
 * also need pairingState 1, or a toast shows instead. Any other networkType does nothing.
 */
package com.brivelio.scale;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.ralvalix.app.AppState;

final class CloudScaleDetailClickListener implements View.OnClickListener {
	
	private CloudScalenew scale;
	
	CloudScaleDetailClickListener(CloudScalenew scale) {
		this.scale = scale;
	}

	public final void onClick(View view) {
		if (1 == AppState.networkType) {
			if ((1 == AppState.pairingState)
					&& (AppState.bpRecordList != null)
					&& (AppState.bpRecordList.size() != 0)) {
				Intent detailIntent = new Intent(this.scale,
						Scale_Detail.class);
				// SINGLE_TOP reuses the detail screen if it is already on top instead of stacking
				// a copy.
				detailIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				this.scale.startActivity(detailIntent);
			} else {
				Toast.makeText(this.scale, "无数据", Toast.LENGTH_SHORT).show();
			}
		} else if (2 == AppState.networkType) {
			if ((1 == AppState.pairingState)
					&& (AppState.deviceList != null)
					&& (AppState.deviceList.size() != 0)) {
				Intent fatDetailIntent = new Intent(this.scale,
						FatScaleDetail.class);
				fatDetailIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				this.scale.startActivity(fatDetailIntent);
			} else {
				Toast.makeText(this.scale, "无数据", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
