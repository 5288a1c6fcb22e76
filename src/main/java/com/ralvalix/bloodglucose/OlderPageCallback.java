/*
 * Merges the older-month result requested by FirstPageCallback into the shared record cache and
 * calls refreshList, or reports failure to the more-callback.
 */
package com.ralvalix.bloodglucose;

import com.ralvalix.app.AppState;
import com.ralvalix.healthInformation.ResultListener;

import java.util.List;

final class OlderPageCallback implements ResultListener {
	private RecordPager owner;

	OlderPageCallback(RecordPager pager) {
		this.owner = pager;
	}

	@Override
	public final void onResult(int result, Object data) {
		if (result == 1) {
			// The final order is first month, then fetched records, then the previous cache. With
			// 5, 3 and 10 records that gives 18 in all and an olderCount of 8.
			owner.olderRecords = (List) data;
			owner.olderCount = owner.olderRecords.size();
			owner.olderRecords.addAll(AppState.bsDeviceManager.allRecords);
			owner.records.addAll(owner.olderRecords);
			owner.olderCount += owner.firstCount;
			AppState.bsDeviceManager.allRecords = owner.records;
			owner.refreshList();

		} else if (result == 2) {
			// Result 2 appends only the previous cache, so olderCount equals the first month's
			// size.
			owner.records.addAll(AppState.bsDeviceManager.allRecords);
			owner.olderCount = owner.firstCount;
			AppState.bsDeviceManager.allRecords = owner.records;
			owner.refreshList();
		} else if (owner.moreCallback != null) {
			owner.moreCallback.onStatus(0, 0);
			owner.moreCallback = null;
		}
	}
}
