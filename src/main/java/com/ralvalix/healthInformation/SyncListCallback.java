/*
 * Handles a list reload for HealthInfoManager. On code 1 the items go to owner.allItems and
 * requestTag. AppState.visitList is then replaced and saveTypeList(tabIndex) called, unless type
 * is 1 and every loaded id already appears, in which case typeLoadCallback gets 2. Code 3 passes
 * 3, other codes pass 0, and the callback is cleared after reporting.
 */
package com.ralvalix.healthInformation;

import com.ralvalix.app.AppState;
import com.ralvalix.app.ToastUtil;
import com.ralvalix.db.HealthCollect;
import java.util.List;

final class SyncListCallback implements ResultListener {
	private HealthInfoManager owner;
	private final int tabIndex;
	private final int type;

	SyncListCallback(HealthInfoManager owner, int type, int orientType) {
		this.owner = owner;
		this.type = type;
		this.tabIndex = orientType;
	}

	@Override
	public final void onResult(int cmd, Object data) {
		if (cmd == 1) {
			owner.allItems = (List<HealthCollect>) data;
			owner.requestTag = owner.allItems.size();

			if (AppState.visitList != null) {
				List<HealthCollect> visitList = AppState.visitList;
				boolean refresh = false;

				// An empty loaded list with type 1 leaves refresh false and reports 2.
				if (type == 1) {
					// refresh only when a loaded item is missing from the current list
					refresh = false;
					for (int i = 0; i < owner.allItems.size(); i++) {
						int j = 0;
						for (j = 0; j < visitList.size(); j++) {
							if (((HealthCollect) owner.allItems.get(i))
									.getIdStr().equals(
											visitList.get(j)
													.getIdStr())) {
								ToastUtil.init();
								break;
							}
						}

						// j equals visitList.size() only when no getIdStr matched; for example, an
						// empty visitList gives j 0 and sets refresh at once.
						if (j == visitList.size())
							refresh = true;

						if (refresh) {
							ToastUtil.init();
							break;
						}
					}
				} else {
					refresh = true;
				}
				if (refresh) {
					AppState.visitList = owner.allItems;
					owner.saveTypeList(tabIndex);
				} else {
					// Saving uses the third constructor argument, tabIndex, not type.
					if (owner.typeLoadCallback != null) {
						owner.typeLoadCallback.onResult(2);
						owner.setTypeLoadCallback(null);
					}
				}
			} else {
				AppState.visitList = owner.allItems;
				owner.saveTypeList(tabIndex);
			}
		} else if (cmd == 3) {
			if (owner.typeLoadCallback != null) {
				owner.typeLoadCallback.onResult(3);
				owner.setTypeLoadCallback(null);
			}
		} else {
			if (owner.typeLoadCallback != null) {
				owner.typeLoadCallback.onResult(0);
				owner.setTypeLoadCallback(null);
			}
		}
	}
}
