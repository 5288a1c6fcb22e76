/*
 * Shows a confirm and a cancel button and holds the callback that BsMain's time type picker stores
 * just after launching it.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.app.Activity;
import android.os.Bundle;

import com.ralvalix.account.R;

public class BsTimeType extends Activity {
	/**
	 * Static, so the last callback set is shared by every instance.
	 */
	static BsTimeTypeCallback callback;

	public static void setCallback(BsTimeTypeCallback callback) {
		BsTimeType.callback = callback;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bs_time_type);
		findViewById(R.id.tv_sure).setOnClickListener(new BsTimeTypeConfirmListener(this));
		findViewById(R.id.tv_cancel).setOnClickListener(new BsTimeTypeCancelListener(this));
	}
	
	
}
