/*
 * Closes the BsTimeType screen without setting a result or notifying BsTimeType.callback, so
 * nothing chosen there is reported.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.view.View;
import android.view.View.OnClickListener;

// 取消按钮
final class BsTimeTypeCancelListener implements OnClickListener{
	final BsTimeType activity;
	
	BsTimeTypeCancelListener(BsTimeType activity){
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.finish();
	}
}
