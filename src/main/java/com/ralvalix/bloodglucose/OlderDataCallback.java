/*
 * Handles a page-load status from the activity. On success it focuses the last loaded record and
 * rebinds the pages with argument 0. Otherwise it shows a notice and steps the pager one page
 * back.
 */
package com.ralvalix.bloodglucose;

import android.view.View;
import android.widget.Toast;

import com.ralvalix.app.AppState;
import com.ralvalix.app.ToastUtil;
import com.ralvalix.bloodpressure.StatusListener;

final class OlderDataCallback implements StatusListener {
	private CloudBtbs owner;

	OlderDataCallback(CloudBtbs parent) {
		this.owner = parent;
	}

	@Override
	public final void onStatus(int status, int count) {
		CloudBtbs.clearRefreshing(owner, 0);
		owner.progressBar.setVisibility(View.GONE);
		
		if (status == 1) {
			// count-1 is the index of the last loaded record: 8 records give 7.
			AppState.bpFlag = count-1;
			String msg="BTBsGetOldData focusvalue "+AppState.bpFlag;
			ToastUtil.init();
			CloudBtbs.rebindPages(owner, 0);
			owner.viewPager.setScanScroll(true);
			CloudBtbs.clearSwitchingPage(owner, 0);
		} else {
			// The activity's single Toast is created on first use and re-texted afterwards.
			if(owner.toast==null){
				owner.toast = Toast.makeText(owner, "没有最新数据啦", Toast.LENGTH_SHORT);
			}else {
				owner.toast.setText("没有最新数据啦");
				owner.toast.setDuration(Toast.LENGTH_SHORT);
			}
			owner.toast.show();
			// Sets lastPosition to 1 and moves the pager to position-1 through pageChangeHandler;
			// at position 0 that sends -1.
			owner.lastPosition = 1;
			int position = owner.viewPager.getCurrentItem();
			owner.pageChangeHandler.sendEmptyMessage(position - 1);
			owner.viewPager.setScanScroll(true);
			CloudBtbs.clearSwitchingPage(owner, 0);
		}
	}
}
