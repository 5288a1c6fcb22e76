/*
 * Replaces the detail screen's records with the device manager's full record list, shows meal type
 * 4 and refreshes the list. AppState.bsDeviceManager must be non-null.
 */
package com.ralvalix.bloodglucose;

import com.ralvalix.app.AppState;

final class ReloadRunnable implements Runnable {

	private BTBs_Detail detail;
	
	ReloadRunnable(BTBs_Detail detail){
		this.detail=detail;
	}
	
	@Override
	public final void run() {
		this.detail.records = AppState.bsDeviceManager.allRecords;
		this.detail.showMealType(4);
		this.detail.refreshList();
	}
}
