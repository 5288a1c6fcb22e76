/*
 * Offers the same six-row selection as the smaller variant, inflated from a separate layout whose
 * first row has its own id. The first two rows get BigDataTypeSelect listeners and the remaining
 * four get BigTypeReturn listeners, each built with this activity. AppContext is reset before any
 * view lookup, and analytics page tracking runs only while AppState.debugEnabled is set.
 */
package com.ralvalix.bloodpressure;

import com.ralvalix.account.R;
import android.app.Activity;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.umeng.analytics.MobclickAgent;
import com.ralvalix.app.AppState;
import com.ralvalix.app.ToastUtil;
import com.ralvalix.app2.AppContext;

public class BTBp_DataTypeSeleBig extends Activity {

	private RelativeLayout layoutType1;

	private RelativeLayout layoutType2;
	private RelativeLayout layoutType3;
	private RelativeLayout layoutType4;
	private RelativeLayout layoutType5;
	private RelativeLayout layoutType6;
	private String tag = "BTBp_DataTypeSeleBig";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.old_btbp_data_type_sele_big);
		AppContext.getInstance();
		AppContext.reset();
		try {

			// Only this id differs from the other selection screen; the other five rows reuse the
			// same ids.
			layoutType1 = (RelativeLayout) findViewById(R.id.bp_type_all_big);
			layoutType2 = (RelativeLayout) findViewById(R.id.bp_type_0007);
			layoutType3 = (RelativeLayout) findViewById(R.id.bp_type_0811);
			layoutType4 = (RelativeLayout) findViewById(R.id.bp_type_1213);
			layoutType5 = (RelativeLayout) findViewById(R.id.bp_type_1419);
			layoutType6 = (RelativeLayout) findViewById(R.id.bp_type_2023);
			layoutType1.setOnClickListener(new BigDataTypeSelect0Listener (this));
			layoutType2.setOnClickListener(new BigDataTypeSelect1Listener(this));
			layoutType3.setOnClickListener(new BigTypeReturn2Listener(
					this));
			layoutType4.setOnClickListener(new BigTypeReturn3Listener(
					this));
			layoutType5.setOnClickListener(new BigTypeReturn4Listener(
					this));
			layoutType6.setOnClickListener(new BigTypeReturn5Listener(
					this));

		} catch (Exception e) {
			// A missing view surfaces as an exception from setOnClickListener; the handler calls
			// ToastUtil.init and finishes the activity.
			ToastUtil.init();
			finish();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Tracking is gated on the same flag in onPause and onResume, so either both calls run or
		// neither does.
		if (AppState.debugEnabled) {
			MobclickAgent.onPageEnd("BTBp_DataTypeSeleBig");
			MobclickAgent.onPause(this);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (AppState.debugEnabled) {
			MobclickAgent.onPageStart("BTBp_DataTypeSeleBig");
			MobclickAgent.onResume(this);
		}
	}
}
