/*
 * When the dialog is confirmed, opens the system location source settings screen from MainMenu.
 */
package com.ralvalix.account;

import android.content.Intent;
import android.provider.Settings;

import com.ralvalix.jkezt.widget.ConfirmListener;

final class LocationSettingsCallback implements ConfirmListener {
	final MainMenu menu;

	LocationSettingsCallback(MainMenu target) {
		menu = target;
	}

	@Override
	public void onConfirm() {
		Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		menu.startActivity(intent);
	}
}
