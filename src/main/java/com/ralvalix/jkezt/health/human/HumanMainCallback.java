/*
 * Handles the outcome of a HumanMainLoadTask request by updating the owning screen, reached
 * through parent.humanMain. On failure it shows a toast chosen by connection state. On success it
 * merges the returned records into the screen's list, sorts them, and then either shifts the pager
 * or binds the current record to the header views. Both paths re-enable pager scrolling and
 * dismiss the loading dialog, so the screen is not left locked after a request.
 */
package com.ralvalix.jkezt.health.human;

import android.widget.Toast;

import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;

import java.util.Collections;
import java.util.List;

final class HumanMainCallback implements HumanCallback{
	final HumanMainLoadTask parent;

	HumanMainCallback(HumanMainLoadTask parent) {
		this.parent = parent;
	}

	@Override
	public final void onFailure(CONNECTSTATE connectState) {
		// CONNECT_600 gets the no-more-data message; every other state is reported as a network
		// problem.
		if(connectState == CONNECTSTATE.CONNECT_600){
			Toast.makeText(parent.humanMain, "没有数据啦", Toast.LENGTH_SHORT).show();
		}else{
			Toast.makeText(parent.humanMain, "请先检查网络", Toast.LENGTH_SHORT).show();
		}
		parent.humanMain.viewPager.setScanScroll(true);
		parent.humanMain.loadingDialog.dismissProgress();
	}

	@Override
	public final void onSuccess(final List list, final HumanData humanData) {
		if (parent.loadType == 0) {// 获取的是新的数据，应该清空本地
			// removeAll with the list itself empties it in place, so the screen keeps the same
			// list object.
			parent.humanMain.humanList.removeAll(parent.humanMain.humanList);
			parent.humanMain.currentIndex = 0;
		}

		parent.humanMain.humanList.addAll(list);
		// Sorting after the merge puts old and new records in the comparator's order whatever
		// order the pages arrived in.
		Collections.sort(parent.humanMain.humanList, parent.humanMain.comparator);

		// Read before the pager flags change so the posted target is relative to the page shown
		// now.
		final int currentItem = parent.humanMain.viewPager.getCurrentItem();
		// 0：向右  1：向左
		if (parent.humanMain.loadDirection == 0) {// 向右
			parent.humanMain.currentIndex = 0;
			parent.humanMain.pageType = 1;
			parent.humanMain.pageOffset = parent.humanMain.pagerAdapter.getAddFlag();
			parent.humanMain.pagerAdapter.setFlags(parent.humanMain.pageType, parent.humanMain.pageOffset);
			// Posts currentItem - 1 as the message's what value to the screen's handler.
			parent.humanMain.handler.sendEmptyMessage(currentItem - 1);
		} else if (1 == parent.humanMain.loadDirection) {// 向左
			parent.humanMain.pageType = parent.humanMain.pagerAdapter.getRemoveFlag();
			parent.humanMain.pageOffset = 1;
			parent.humanMain.pagerAdapter.setFlags(parent.humanMain.pageType, parent.humanMain.pageOffset);
			parent.humanMain.handler.sendEmptyMessage(currentItem + 1);
		} else {
			if (parent.humanMain.humanList.size() != 0) {
				// currentIndex is used as a direct index, so it must lie inside the list; after a
				// loadType 0 refresh it is 0.
				final HumanData data = parent.humanMain.humanList.get(parent.humanMain.currentIndex);
				if (parent.humanMain.humanList.size() > 1) {
					parent.humanMain.humanList.get(parent.humanMain.currentIndex + 1);
				}

				HumanViewBinder.bindData(data, parent.humanMain.timeView, parent.humanMain.stateView, parent.humanMain.dialView, parent.humanMain.resultView, parent.humanMain.unitView);
			}
		}

		parent.humanMain.viewPager.setScanScroll(true);
		parent.humanMain.loadingDialog.dismissProgress();
	}
}
