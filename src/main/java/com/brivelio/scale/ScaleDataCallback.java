/*
 * Handles the result of a newest-data load for the weight pager. Both outcomes clear the busy
 * flag, hide the weight progress bar, re-enable pager scrolling and clear weight reloading. State
 * 1 stores the focus value minus one and refreshes with argument 0. Any other state shows a "no
 * newer data" toast, sets weightPageCounter to 1 and sends the pager handler the previous
 * position.
 */
package com.brivelio.scale;

import android.view.View;
import android.widget.Toast;

import com.ralvalix.app.ToastUtil;
import com.ralvalix.app.AppState;
import com.ralvalix.bloodpressure.StatusListener;

final class ScaleDataCallback implements StatusListener{
	
	private CloudScalenew activity;
	
	ScaleDataCallback(CloudScalenew activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onStatus(int connectState, int focusValue) {
		activity.resetBusyFlag(0);
		activity.weightProgress.setVisibility(View.GONE);
		if (connectState == 1) {
	    	AppState.bpFlag = focusValue - 1;
	    	String tips = "BTScaleGetOldData focusvalue " + AppState.bpFlag;
	    	ToastUtil.init();

	    	activity.refreshAfterLoad(0);
	    	activity.weightPager.setScanScroll(true);
	    	activity.clearWeightReloading(0);
	    } else {
	    	// Uses the same single reused Toast as the other callbacks.
	    	if (activity.toast == null) {
	    		activity.toast = Toast.makeText(activity, "没有最新数据啦", Toast.LENGTH_SHORT);
	    	} else {
	    		activity.toast.setText("没有最新数据啦");
	    		activity.toast.setDuration(Toast.LENGTH_SHORT);
	    	}
	    	activity.toast.show();
	    	activity.weightPageCounter = 1;
	    	int pos = activity.weightPager.getCurrentItem();
	    	// Example: on page 2 the handler receives 1, the opposite direction from the
	    	// older-data callback.
	    	activity.weightPagerHandler.sendEmptyMessage(pos - 1);
        	activity.weightPager.setScanScroll(true);
            activity.clearWeightReloading(0);
	    }
	}
}
