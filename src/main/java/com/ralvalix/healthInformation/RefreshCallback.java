/*
 * Merges a loaded page into AppState.alarmList for a HealthInfoManager. On code 1 the loaded items
 * become owner.allItems, the old alarmList without its first heightCount entries is appended, and
 * saveCollectTypeList saves the result. Any other code sends 0 to collectMoreCallback and clears
 * it.
 */
package com.ralvalix.healthInformation;

import com.ralvalix.app.AppState;
import com.ralvalix.db.HealthCollect;
import java.util.List;

final class RefreshCallback implements ResultListener {
	private HealthInfoManager owner;
	private final int type;

	RefreshCallback(HealthInfoManager owner, int type) {
		this.owner = owner;
		this.type = type;
	}

	@Override
	public final void onResult(int cmd, Object data) {
		if (cmd == 1) {
			owner.allItems = (List<HealthCollect>) data;
			owner.requestTag = owner.allItems.size();
			// Under 20 items that sameItems reports as matching alarmList count as no new data.
			if (owner.requestTag < 20) {
				if (HealthInfoManager.sameItems(owner, AppState.alarmList,
						owner.allItems)) {
					if (owner.collectMoreCallback != null) {
						owner.collectMoreCallback.onLoadResult(0);
						owner.setCollectMoreCallback(null);
					}
				} else {
					List<HealthCollect> collectList;
					// With heightCount 0 the whole alarmList is appended and requestTag stays at
					// the loaded count; with 3 and 10 loaded it drops to 7.
					if (AppState.heightCount > 0) {
						owner.requestTag = owner.requestTag
								- AppState.heightCount;
						collectList = AppState.alarmList.subList(
								AppState.heightCount,
								AppState.alarmList.size());
					} else {
						collectList = AppState.alarmList;
					}

					owner.allItems.addAll(collectList);
					AppState.alarmList = owner.allItems;
					owner.saveCollectTypeList(type);
				}
			} else if (owner.pageCount == 0) {
				AppState.alarmList = owner.allItems;
				owner.saveCollectTypeList(type);
			} else {
				List<HealthCollect> collectList_1;
				if (AppState.heightCount > 0) {
					owner.requestTag = owner.requestTag
							- AppState.heightCount;
					collectList_1 = AppState.alarmList.subList(
							AppState.heightCount, AppState.alarmList.size());
				} else {
					collectList_1 = AppState.alarmList;
				}

				owner.allItems.addAll(collectList_1);
				AppState.alarmList = owner.allItems;
				owner.saveCollectTypeList(type);
			}
		} else {
			if (owner.collectMoreCallback != null) {
				owner.collectMoreCallback.onLoadResult(0);
				owner.setCollectMoreCallback(null);
			}
		}
	}
}
