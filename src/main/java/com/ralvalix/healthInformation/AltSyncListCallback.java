/*
 * Handles the result of loading a list into the owning HealthInfoManager. On code 1 it stores the
 * loaded items in owner.allItems and their count in owner.requestTag. It then either replaces
 * AppState.alarmList and calls saveCollectTypeList(tabIndex), or reports a code to
 * owner.collectTypeCallback and clears that callback so it fires once. Type 1 compares ids first,
 * while any other type, or a null alarmList, always replaces.
 */
package com.ralvalix.healthInformation;

import com.ralvalix.app.AppState;
import com.ralvalix.app.ToastUtil;
import com.ralvalix.db.HealthCollect;
import java.util.List;

final class AltSyncListCallback implements ResultListener {
	private HealthInfoManager owner;
	private final int tabIndex;
	private final int type;

	AltSyncListCallback(HealthInfoManager owner, int type, int orientType) {
		this.owner = owner;
		this.type = type;
		this.tabIndex = orientType;
	}

	@Override
	public final void onResult(int cmd, Object data) {
		if (cmd == 1) {
			owner.allItems = (List<HealthCollect>) data;
			owner.requestTag = owner.allItems.size();

			if (AppState.alarmList != null) {
				boolean refresh = false;

				if (type == 1) {
					// refresh only when a loaded item is missing from the current list
					List<HealthCollect> alarmList = AppState.alarmList;
					refresh = false;
					for (int i = 0; i < owner.allItems.size(); i++) {
						int j = 0;
						for (j = 0; j < alarmList.size(); j++) {
							if (((HealthCollect) owner.allItems.get(i))
									.getIdStr().equals(
											alarmList.get(j)
													.getIdStr())) {
								ToastUtil.init();
								break;
							}
						}

						// j reaches alarmList.size() only when the inner loop found no matching
						// getIdStr; for example, a loaded id absent from a 3-item alarmList leaves
						// j at 3 and sets refresh.
						if (j == alarmList.size())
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
					AppState.alarmList = owner.allItems;
					owner.saveCollectTypeList(tabIndex);
				} else {
					// Every loaded id is already present, so code 2 is reported instead of saving;
					// an empty loaded list also ends here.
					if (owner.collectTypeCallback != null) {
						owner.collectTypeCallback.onResult(2);
						owner.setCollectTypeCallback(null);
					}
				}
			} else {
				AppState.alarmList = owner.allItems;
				owner.saveCollectTypeList(tabIndex);
			}
		} else if (cmd == 3) {
			if (owner.collectTypeCallback != null) {
				owner.collectTypeCallback.onResult(3);
				owner.setCollectTypeCallback(null);
			}
		} else {
			if (owner.collectTypeCallback != null) {
				owner.collectTypeCallback.onResult(0);
				owner.setCollectTypeCallback(null);
			}
		}
	}
}
