/*
 * Handles a page-load status from the activity. On success it focuses the last loaded record and
 * rebinds the pages with argument 1. Otherwise it shows a notice and steps the pager one page
 * forward.
 */
package com.ralvalix.bloodglucose;

import android.view.View;
import android.widget.Toast;

import com.ralvalix.app.AppState;
import com.ralvalix.app.ToastUtil;
import com.ralvalix.bloodpressure.StatusListener;

final class NewerDataCallback implements StatusListener {
	private CloudBtbs owner;

	NewerDataCallback(CloudBtbs parent) {
		this.owner = parent;
	}

	@Override
	public final void onStatus(int status, int count) {
		CloudBtbs.clearRefreshing(owner, 0);
		owner.progressBar.setVisibility(View.GONE);
		
		if (status == 1) {
			// count is the number of records loaded, so count-1 is the index of the last one: 8
			// gives 7.
			AppState.bpFlag = count-1;
			String msg="BTBsGetOldData focusvalue "+AppState.bpFlag;
			ToastUtil.init();
			CloudBtbs.rebindPages(owner, 1);
			owner.viewPager.setScanScroll(true);
			CloudBtbs.clearSwitchingPage(owner, 0);
		} else {
			// One Toast instance is kept on the activity and re-texted on later calls.
			if(owner.toast==null){
				owner.toast = Toast.makeText(owner, "已是最后一个了", Toast.LENGTH_SHORT);
			}else {
				owner.toast.setText("已是最后一个了");
				owner.toast.setDuration(Toast.LENGTH_SHORT);
			}
			owner.toast.show();
			
			// Sets lastAnchor to 1, then moves the pager to position+1 through pageChangeHandler
			// rather than calling setCurrentItem here.
			owner.lastAnchor = 1;
			int position = owner.viewPager.getCurrentItem();
			owner.pageChangeHandler.sendEmptyMessage(position + 1);
			owner.viewPager.setScanScroll(true);
			CloudBtbs.clearSwitchingPage(owner, 0);
		}
	}
}
