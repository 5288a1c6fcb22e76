/*
 * Notifies the static BsTimeType.callback, when one is set, and then closes the BsTimeType screen.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.view.View;
import android.view.View.OnClickListener;

// 确定按钮
final class BsTimeTypeConfirmListener implements OnClickListener{
	final BsTimeType activity;
	
	BsTimeTypeConfirmListener(BsTimeType activity){
		this.activity = activity;
	}

	public final void onClick(View v) {
		// The callback is static and may be absent; in that case the screen simply closes.
		if(BsTimeType.callback != null){
			BsTimeType.callback.onTimeTypeChanged();
		}
		activity.finish();
	}
}
