package com.brivelio.scale;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.ralvalix.app.AppState;

final class CloudScaleDetailClickListener implements View.OnClickListener {
	
	private CloudScalenew scale;
	
	CloudScaleDetailClickListener(CloudScalenew paramCloudScalenew) {
		this.scale = paramCloudScalenew;
	}

	public final void onClick(View paramView) {
		// networkType 1 opens Scale_Detail and 2 opens FatScaleDetail; each needs pairingState 1
		// and a non-empty list, else a no-data toast. Other values do nothing.
		if (1 == AppState.networkType) {
			if ((1 == AppState.pairingState)
					&& (AppState.bpRecordList != null)
					&& (AppState.bpRecordList.size() != 0)) {
				Intent localIntent1 = new Intent(this.scale,
						Scale_Detail.class);
				localIntent1.setFlags(536870912);
				this.scale.startActivity(localIntent1);
			} else {
				Toast.makeText(this.scale, "无数据", Toast.LENGTH_SHORT).show();
			}
		} else if (2 == AppState.networkType) {
			if ((1 == AppState.pairingState)
					&& (AppState.deviceList != null)
					&& (AppState.deviceList.size() != 0)) {
				Intent localIntent2 = new Intent(this.scale,
						FatScaleDetail.class);
				localIntent2.setFlags(536870912);
				this.scale.startActivity(localIntent2);
			} else {
				Toast.makeText(this.scale, "无数据", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
