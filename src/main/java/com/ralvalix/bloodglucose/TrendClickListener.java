/*
 * Opens the trend screen with a per-unit chart width and the stored screen height as extras. If
 * there is no device manager, it shows a no-data toast instead.
 */
package com.ralvalix.bloodglucose;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.ralvalix.app.AppState;

final class TrendClickListener implements View.OnClickListener {
	private BTBs_Detail detail;
	TrendClickListener(BTBs_Detail detail) {
		this.detail = detail;
	}

	@Override
	public final void onClick(View view) {
		if (AppState.bsDeviceManager == null) {
			Toast.makeText(this.detail, "无数据", Toast.LENGTH_SHORT).show();
		} else {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			// The width divides the chart width by AppState.weekStartDay, the same per-unit width
			// DataLoadTask uses. The height comes from unusedScale, which DataLoadTask fills with
			// the screen height, and is cast to int before it is stored as a float.
			bundle.putInt("width", (int) this.detail.scaleWidth/ AppState.weekStartDay);
			bundle.putFloat("height", (int) this.detail.unusedScale);
			intent.putExtras(bundle);
			intent.setClass(this.detail, BTBs_DetaTrend.class);
			this.detail.startActivity(intent);
		}
	}
}
