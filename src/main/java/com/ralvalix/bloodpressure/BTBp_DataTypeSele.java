/*
 * Presents six selectable rows and gives each its own click listener class, built with this
 * activity, so every row's tap is handled by a separate listener object. onCreate inflates the
 * layout and calls AppContext.getInstance and AppContext.reset before finding the rows and wiring
 * them. Analytics page tracking runs only while AppState.debugEnabled is set.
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

public class BTBp_DataTypeSele extends Activity {

	private RelativeLayout layoutType1;

	private RelativeLayout layoutType2;
	private RelativeLayout layoutType3;
	private RelativeLayout layoutType4;
	private RelativeLayout layoutType5;
	private RelativeLayout layoutType6;
	private String tag = "BTBp_DataTypeSele";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.old_btbp_data_type_sele);
		AppContext.getInstance();
		AppContext.reset();
		try {

			// If any lookup returns null, the setOnClickListener call on it throws and the catch
			// below ends the activity.
			layoutType1 = (RelativeLayout) findViewById(R.id.bp_type_all);
			layoutType2 = (RelativeLayout) findViewById(R.id.bp_type_0007);
			layoutType3 = (RelativeLayout) findViewById(R.id.bp_type_0811);
			layoutType4 = (RelativeLayout) findViewById(R.id.bp_type_1213);
			layoutType5 = (RelativeLayout) findViewById(R.id.bp_type_1419);
			layoutType6 = (RelativeLayout) findViewById(R.id.bp_type_2023);
			layoutType1.setOnClickListener(new DataTypeSelect0Listener(this));
			layoutType2.setOnClickListener(new DataTypeSelect1Listener(this));
			layoutType3.setOnClickListener(new DataTypeSelect2Listener(this));
			layoutType4.setOnClickListener(new DataTypeSelect3Listener(this));
			layoutType5.setOnClickListener(new DataTypeSelect4Listener(this));
			layoutType6.setOnClickListener(new DataTypeSelect5Listener(this));

		} catch (Exception e) {
			// Any exception during lookup or wiring calls ToastUtil.init and closes the screen
			// rather than leaving rows without listeners.
			ToastUtil.init();
			finish();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// The same page name is passed here and in onResume, so start and end events pair up.
		if (AppState.debugEnabled) {
			MobclickAgent.onPageEnd("BTBp_DataTypeSele");
			MobclickAgent.onPause(this);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (AppState.debugEnabled) {
			MobclickAgent.onPageStart("BTBp_DataTypeSele");
			MobclickAgent.onResume(this);
		}
	}

}
