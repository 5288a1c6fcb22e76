/*
 * Merges a loaded page into AppState.visitList for a HealthInfoManager. On code 1 the new items
 * become owner.allItems, the old visitList minus its first bpHighCount entries is appended after
 * them, and saveTypeList stores the result. Any other code sends 0 to typeMoreCallback and clears
 * it.
 */
package com.ralvalix.healthInformation;

import com.ralvalix.app.AppState;
import com.ralvalix.db.HealthCollect;
import java.util.List;

final class PageLoadCallback implements ResultListener {
	private HealthInfoManager owner;
	private final int type;

	PageLoadCallback(HealthInfoManager owner, int type) {
		this.owner = owner;
		this.type = type;
	}

	@Override
	public final void onResult(int cmd, Object data) {
		if (cmd == 1) {
			owner.allItems = (List<HealthCollect>) data;
			owner.requestTag = owner.allItems.size();
			// Fewer than 20 items that sameItems reports as matching the current list means
			// nothing new, reported as 0.
			if (owner.requestTag < 20) {
				if (HealthInfoManager.sameItems(owner, AppState.visitList, owner.allItems)) {
					if (owner.typeMoreCallback != null) {
						owner.typeMoreCallback.onLoadResult(0);
						owner.setTypeMoreCallback(null);
					}
				} else {
					List<HealthCollect> collectList;
					// Example: 5 new items, a bpHighCount of 2 and a visitList of 8 give
					// requestTag 3 and a merged list of 5 + 6 = 11.
					if (AppState.bpHighCount > 0) {
						owner.requestTag = owner.requestTag
								- AppState.bpHighCount;
						collectList = AppState.visitList.subList(AppState.bpHighCount, AppState.visitList.size());
					} else {
						collectList = AppState.visitList;
					}

					owner.allItems.addAll(collectList);
					AppState.visitList = owner.allItems;
					owner.saveTypeList(type);
				}
			} else if (owner.pageCount == 0) {
				AppState.visitList = owner.allItems;
				owner.saveTypeList(type);
			} else {
				List<HealthCollect> collectList_1;

				if (AppState.bpHighCount > 0) {
					owner.requestTag = owner.requestTag - AppState.bpHighCount;
					collectList_1 = AppState.visitList.subList(
							AppState.bpHighCount, AppState.visitList.size());
				} else {
					collectList_1 = AppState.visitList;
				}
				owner.allItems.addAll(collectList_1);
				AppState.visitList = owner.allItems;
				owner.saveTypeList(type);
			}
		} else {
			if (owner.typeMoreCallback != null) {
				owner.typeMoreCallback.onLoadResult(0);
				owner.setTypeMoreCallback(null);
			}
		}
	}
}
