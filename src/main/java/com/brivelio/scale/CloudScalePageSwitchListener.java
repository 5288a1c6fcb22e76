/*
 * Switches the screen between weight mode on page 0 and fat-scale mode on any other page. It sets
 * AppState.networkType and deviceMode to 1 or 2, the title text, and which of the two mode labels
 * is visible.
 */
package com.brivelio.scale;

import android.view.View;

import com.control.flingpage.OnPageChangeListener;
import com.ralvalix.app.AppState;
import com.ralvalix.app.ToastUtil;

final class CloudScalePageSwitchListener implements OnPageChangeListener {
	
	private CloudScalenew scale;
	
	CloudScalePageSwitchListener(CloudScalenew scale) {
		this.scale = scale;
	}

	public final void onPageSelected(int position) {
		if (position == 0) {
			AppState.networkType = 1;
			String logMessage = "page " + position;
			ToastUtil.init();
			// pendingFlag 1 skips refreshPages once and is reset to 0; any other value refreshes
			// the pages.
			if (this.scale.pendingFlag != 1) {
				this.scale.refreshPages();
			} else {
				this.scale.pendingFlag = 0;
			}
			this.scale.titleText.setText("体重测量");
			this.scale.modeSwitchText.setVisibility(View.GONE);
			this.scale.weightModeText.setVisibility(View.VISIBLE);
			this.scale.deviceMode = 1;
		} else {
			AppState.networkType = 2;
			if (this.scale.pendingFlag != 1) {
				this.scale.refreshPages();
			} else {
				this.scale.pendingFlag = 0;
			}
			this.scale.titleText.setText("脂肪秤测量");
			this.scale.modeSwitchText.setVisibility(View.VISIBLE);
			this.scale.weightModeText.setVisibility(View.GONE);
			this.scale.deviceMode = 2;
		}
	}
}
