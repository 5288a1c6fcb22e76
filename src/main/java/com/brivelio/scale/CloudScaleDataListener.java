/*
 * Handles the result of a load for the CloudScalenew screen. Both outcomes re-enable fat pager
 * scrolling and clear fat reloading. Status 1 stores the value and refreshes. Any other status
 * shows a toast and asks fatPagerHandler to move the fat pager one page on.
 */
package com.brivelio.scale;

import android.view.View;
import android.widget.Toast;

import com.ralvalix.app.AppState;
import com.ralvalix.app.ToastUtil;
import com.ralvalix.bloodpressure.StatusListener;

final class CloudScaleDataListener implements StatusListener {
	
	private CloudScalenew scale;
	
	CloudScaleDataListener(CloudScalenew scale) {
		this.scale = scale;
	}

	public final void onStatus(int status, int value) {
		// Runs on both outcomes: resetBusyFlag clears busyFlag and the fat progress hides before branching.
		this.scale.resetBusyFlag(0);
		this.scale.fatProgress.setVisibility(View.GONE);
		if (status == 1) {
			// Status 1 stores value minus one in bsFlag, e.g. 3 becomes 2.
			AppState.bsFlag = value - 1;
			String logMessage = "BTScaleGetOldData focusvalue " + AppState.bsFlag;
			ToastUtil.init();
			this.scale.refreshAfterLoad(1);
			this.scale.fatPager.setScanScroll(true);
			this.scale.clearFatReloading(0);
		} else {
			
			// The toast is kept on the screen and reused, so repeated results replace its text
			// rather than queueing new toasts.
			if(this.scale.toast==null)
			{
				this.scale.toast =Toast.makeText(this.scale, "已是最后一个了", Toast.LENGTH_SHORT);
			}
			else
			{
				this.scale.toast.setText("已是最后一个了");
				this.scale.toast.setDuration(Toast.LENGTH_SHORT);
			}
			this.scale.toast.show();
			// fatSwipeCount 1 makes the fat adapter's next instantiateItem set fatPageIndex one
			// page back.
			this.scale.fatSwipeCount = 1;
			int currentItem = this.scale.fatPager.getCurrentItem();
			// The message's what carries the target item, e.g. current item 7 sends 8.
			this.scale.fatPagerHandler.sendEmptyMessage(1 + currentItem);
			this.scale.fatPager.setScanScroll(true);
			this.scale.clearFatReloading(0);
		}
	}
}
