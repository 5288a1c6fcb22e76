/*
 * Applies the outcome of a cholesterol page load to the CholMain screen held by a
 * PageLoadRunnable. A failure shows a toast chosen by the reported state. A success merges the new
 * records into CholMain.dataList and re-sorts it. Then, depending on scrollDirection, it moves the
 * pager adapter's range and posts a page message, or it redraws the home result views. Both
 * callbacks finish by re-enabling pager swiping and dismissing the progress indicator.
 */
package com.ralvalix.jkezt.health.chol;

import android.widget.Toast;

import com.ralvalix.jkezt.utils.ConnectUtils;

import java.util.Collections;
import java.util.List;

final class CholLoadListener implements
		CholCallback {
	/**
	 * Gives access to the requested page number and to the CholMain whose fields this listener
	 * changes.
	 */
	final PageLoadRunnable owner;

	CholLoadListener(PageLoadRunnable owner) {
		this.owner = owner;
	}

	@Override
	public final void onLoadFailed(ConnectUtils.CONNECTSTATE state) {
		// CholResponseHandler reports CONNECT_600 for unrecognised or null codes and CONNECT_601
		// for code "601"; CONNECT_ERROR from a transport error falls to the last branch.
		if (state == ConnectUtils.CONNECTSTATE.CONNECT_600){
			Toast.makeText(this.owner.cholMain, "没有数据啦",
					Toast.LENGTH_SHORT).show();
		}else if (state == ConnectUtils.CONNECTSTATE.CONNECT_601){
			Toast.makeText(this.owner.cholMain, "不是我们的设备！",
					Toast.LENGTH_SHORT).show();
		}else{
			Toast.makeText(this.owner.cholMain, "请先检查网络",
					Toast.LENGTH_SHORT).show();
		}
		this.owner.cholMain.viewPager.setScanScroll(true);
		this.owner.cholMain.loadingHelper.dismissProgress();
	}

	@Override
	public final void onLoadSucceeded(List list, CholData data) {
		// Page 0 replaces the list instead of appending to it; calling removeAll with the list
		// itself empties it.
		if (this.owner.page == 0) {
			this.owner.cholMain.dataList.removeAll(owner.cholMain.dataList);
			CholMain.resetCurrentIndex(this.owner.cholMain, 0);

		}

		this.owner.cholMain.dataList.addAll(list);
		// Sorting after the append keeps dataList in dataComparator order, whatever order the new
		// records arrived in.
		Collections.sort(this.owner.cholMain.dataList,
				this.owner.cholMain.dataComparator);
		CholAdapter.resetTimeChoiceFlag(this.owner.cholMain, false);
		int currentItem = this.owner.cholMain.viewPager.getCurrentItem();
		// Direction 0 sets the range from 1 to the end page and sends page currentItem - 1.
		// Direction 1 sets it from the start page to 1 and sends currentItem + 1. Any other value
		// refreshes the home view.
		if (this.owner.cholMain.scrollDirection == 0) {
			CholMain.resetCurrentIndex(this.owner.cholMain, 0);
			owner.cholMain.adapterStart = 1;
			owner.cholMain.adapterEnd = this.owner.cholMain.pagerAdapter.getAddFlag();
			this.owner.cholMain.pagerAdapter.setFlags(
					owner.cholMain.adapterStart,
					this.owner.cholMain.adapterEnd);
			this.owner.cholMain.pageHandler.sendEmptyMessage(currentItem - 1);
		} else {
			if (1 != this.owner.cholMain.scrollDirection) {
				if (this.owner.cholMain.dataList.size() != 0) {
					this.owner.cholMain.currentData = this.owner.cholMain.dataList
							.get(0);
					// With a single record, nextData stays null.
					CholData nextData = null;
					if (this.owner.cholMain.dataList.size() > 1)
						nextData = this.owner.cholMain.dataList
								.get(this.owner.cholMain.currentIndex + 1);
					// 刷新胆固醇首页中的UI
					CholResultUi.showResult(
							this.owner.cholMain.currentData, nextData,
							this.owner.cholMain.resultText,
							this.owner.cholMain.unitText,
							this.owner.cholMain.targetText,
							this.owner.cholMain.timeText,this.owner.cholMain.cholView,this.owner.cholMain.tcText,this.owner.cholMain.hdlText,this.owner.cholMain.ldlText,this.owner.cholMain.trigText,this.owner.cholMain.dangerousText);
				}
			} else {
				this.owner.cholMain.adapterStart = this.owner.cholMain.pagerAdapter
						.getRemoveFlag();
				owner.cholMain.adapterEnd = 1;
				this.owner.cholMain.pagerAdapter.setFlags(
						owner.cholMain.adapterStart,
						owner.cholMain.adapterEnd);
				this.owner.cholMain.pageHandler.sendEmptyMessage(currentItem + 1);
			}
			this.owner.cholMain.viewPager.setScanScroll(true);
			this.owner.cholMain.loadingHelper.dismissProgress();
			// Returning here leaves the shared tail below to the direction-0 path only.
			return;
		}
		this.owner.cholMain.viewPager.setScanScroll(true);
		this.owner.cholMain.loadingHelper.dismissProgress();
	}
}
