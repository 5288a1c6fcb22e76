/*
 * Handles the result of an older-data load for the weight pager. Both outcomes clear the busy
 * flag, hide the weight progress bar, re-enable pager scrolling and clear weight reloading. A
 * state of 1 stores the focus value and refreshes with argument 1. Any other state shows a "last
 * one already" toast, sets weightSwipeCount to 1 and sends the pager handler the next position.
 */
package com.brivelio.scale;

import android.view.View;
import android.widget.Toast;

import com.ralvalix.app.ToastUtil;
import com.ralvalix.app.AppState;
import com.ralvalix.bloodpressure.StatusListener;

final class LastItemCallback implements StatusListener{
	
	private CloudScalenew activity;
	
	LastItemCallback(CloudScalenew activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onStatus(int connectState, int focusValue) {
		activity.resetBusyFlag(0);
		activity.weightProgress.setVisibility(View.GONE);
		if (connectState == 1) {
    		// The shared AppState gets the focus value minus one, so 3 becomes 2.
    		AppState.bpFlag = focusValue - 1;
    		String tips = "BTScaleGetOldData focusvalue " + AppState.bpFlag;
	    	ToastUtil.init();

	    	activity.refreshAfterLoad(1);
	    	activity.weightPager.setScanScroll(true);
	    	activity.clearWeightReloading(0);
		} else {
			// One Toast per activity is created once and then reused by changing its text and
			// duration.
			if (activity.toast == null) {
				activity.toast = Toast.makeText(activity, "已是最后一个了", Toast.LENGTH_SHORT);
			} else {
				activity.toast.setText("已是最后一个了");
				activity.toast.setDuration(Toast.LENGTH_SHORT);
			}
			activity.toast.show();
			activity.weightSwipeCount = 1;
	    	int pos = activity.weightPager.getCurrentItem();
	    	// Example: on page 3 the handler receives an empty message with what set to 4.
	    	activity.weightPagerHandler.sendEmptyMessage(pos + 1);
        	activity.weightPager.setScanScroll(true);
            activity.clearWeightReloading(0);
		}
	}
}
