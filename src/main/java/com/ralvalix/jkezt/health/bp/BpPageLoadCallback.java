/*
 * Receives the reply to a BpMain page load held by a BpMainLoadRunnable. Failures show a toast
 * chosen by connection state. Successes merge the returned records into main.records, sort them,
 * and then use main.scrollDirection to decide between moving the pager one page back, one page
 * forward, or showing the first record. Both paths end by re-enabling pager scrolling and
 * dismissing the progress indicator, so the pager and progress state are restored whatever the
 * outcome.
 */
package com.ralvalix.jkezt.health.bp;

import android.widget.Toast;

import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;

import java.util.Collections;
import java.util.List;

final class BpPageLoadCallback implements BpCallback {

	final BpMainLoadRunnable holder;

	BpPageLoadCallback(BpMainLoadRunnable holder) {
		this.holder = holder;
	}

	/**
	 * 没有数据或者连接错误
	 */
	@Override
	public final void onFailure(CONNECTSTATE connectState) {

		if (connectState == CONNECTSTATE.CONNECT_600) {// 600 代表请求的数据为空
			Toast.makeText(holder.main, "没有数据啦", Toast.LENGTH_SHORT).show();
		} else if (connectState == CONNECTSTATE.CONNECT_601) {// 601 代表请求的设备不是我们的设备
			Toast.makeText(holder.main, "不是我们的设备！", Toast.LENGTH_SHORT).show();
		} else {// 请求数据出错
			Toast.makeText(holder.main, "请先检查网络", Toast.LENGTH_SHORT).show();
		}

		// These two steps run on every failure state, including 600 and 601.
		holder.main.viewPager.setScanScroll(true);
		holder.main.loadingHelper.dismissProgress();

	}

	/**
	 * 有数据
	 */
	@Override
	public final void onSuccess(List<BpData> data, BpData bpData) {
		// 获取viewpager的当前页数
		int viewPageIndex = 0;
		if (holder.mode == 0) {
			// Mode 0 replaces the list: records are cleared and the page index reset before
			// appending; any other mode appends to the existing records.
			holder.main.records.removeAll(holder.main.records);
			BpMain.resetPageIndex(holder.main, 0);
		}

		holder.main.records.addAll(data);
		// Sorting after every merge keeps main.records in dateComparator order whichever page
		// arrived.
		Collections.sort(holder.main.records, holder.main.dateComparator);

		// Stores false under the time-choice flag after each successful load.
		BpAdapter.saveTimeChoiceFlag(holder.main, false);
		viewPageIndex = holder.main.viewPager.getCurrentItem();
		// Direction 0 resets the page index, sets firstPage to 1 and pageOffset to the adapter's
		// add flag, then moves back one page, for example from item 5 to 4.
		if (holder.main.scrollDirection == 0) {
			BpMain.resetPageIndex(holder.main, 0);
			holder.main.firstPage = 1;
			holder.main.pageOffset = holder.main.pagerAdapter.getAddFlag();
			holder.main.pagerAdapter.setFlags(holder.main.firstPage,
					holder.main.pageOffset);
			holder.main.handler.sendEmptyMessage(viewPageIndex - 1);
		} else if (1 == holder.main.scrollDirection) {
			// Direction 1 takes firstPage from the adapter's remove flag with offset 1, then moves
			// forward one page, for example from item 5 to 6.
			holder.main.firstPage = holder.main.pagerAdapter.getRemoveFlag();
			holder.main.pageOffset = 1;
			holder.main.pagerAdapter.setFlags(holder.main.firstPage,
					holder.main.pageOffset);
			holder.main.handler.sendEmptyMessage(viewPageIndex + 1);
		} else {
			// 显示第一条记录
			if (holder.main.records.size() != 0) {
				BpViewHelper.showMeasureResultWithTime(
						holder.main.records.get(0), holder.main.scanningImage,
						holder.main.resultText, holder.main.pointerImage,
						holder.main.pcpView, holder.main.pdpView,
						holder.main.pmView, holder.main.timeText);
			}
		}
		// 加载数据之后是否可以滑动
		holder.main.viewPager.setScanScroll(true);
		holder.main.loadingHelper.dismissProgress();
	}

}
