/*
 * Works like the weight pager callbacks but for the fat pager. Both outcomes clear the busy flag,
 * hide fatProgress, re-enable fat pager scrolling and clear fat reloading. State 1 stores the
 * focus value minus one in AppState.bsFlag and refreshes with argument 0. Any other state shows a
 * toast, sets fatPageCounter to 1 and sends fatPagerHandler the current position minus one.
 */
package com.brivelio.scale;

import android.view.View;
import android.widget.Toast;

import com.ralvalix.app.ToastUtil;
import com.ralvalix.app.AppState;
import com.ralvalix.bloodpressure.StatusListener;

final class WeightDataCallback implements StatusListener{
	
	private CloudScalenew activity;
	
	WeightDataCallback(CloudScalenew activity) {
		this.activity = activity;
	}
	
	@Override
	public void onStatus(int connectState, int focusValue) {
		activity.resetBusyFlag(0);
		activity.fatProgress.setVisibility(View.GONE);
		if (connectState == 1) {
        	// Example: a focus value of 5 stores 4.
        	AppState.bsFlag = focusValue - 1;
        	String tips = "BTScaleGetOldData focusvalue " + AppState.bsFlag;
        	ToastUtil.init();

        	activity.refreshAfterLoad(0);
        	activity.fatPager.setScanScroll(true);
        	activity.clearFatReloading(0);
        } else {
        	if (activity.toast == null) {
        		activity.toast = Toast.makeText(activity, "没有最新数据啦", Toast.LENGTH_SHORT);
        	} else {
        		activity.toast.setText("没有最新数据啦");
        		activity.toast.setDuration(Toast.LENGTH_SHORT);
        	}
        	activity.toast.show();
        	activity.fatPageCounter = 1;
        	int pos = activity.fatPager.getCurrentItem();
        	// Example: on fat page 2 the handler receives 1.
        	activity.fatPagerHandler.sendEmptyMessage(pos - 1);
        	activity.fatPager.setScanScroll(true);
            activity.clearFatReloading(0);
        }
	}
}
