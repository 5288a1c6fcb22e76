/*
 * Lets the user pick the blood sugar measurement period. Each of four rows gets its own click
 * listener, the all-day row is hidden, and cancel has its own listener. Page analytics start in
 * onResume and end in onPause, and only while GlobalConfig.autoUpload is set.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvalix.account.R;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.utils.ActivityUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 血糖其他选择页面
 */
public class BsInputTimeType extends Activity {

	/**
	 * Request code 1 is the code BsInput.onActivityResult treats as a period result, reading the
	 * "BsOtherType" extra.
	 */
	public static void start(Context context, int type) {
		Intent intent = new Intent(context, BsInputTimeType.class);
		((Activity) context).startActivityForResult(intent, 1);
		// The enter animation is applied after the activity is started.
		ActivityUtils.applyEnterAnimation(context);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ls_jkez_bs_other_type);
		
		RelativeLayout bmeal = (RelativeLayout) findViewById(R.id.rl_bmeal);
		bmeal.setOnClickListener( new OtherTypeBMealListener(this) );
		
		RelativeLayout ameal = (RelativeLayout) findViewById(R.id.rl_ameal);
		ameal.setOnClickListener( new OtherTypeAMealListener( this ) );

		RelativeLayout bsleep = (RelativeLayout) findViewById(R.id.rl_bsleep);
		bsleep.setOnClickListener( new OtherTypeBSleepListener(this) );
		
		RelativeLayout early = (RelativeLayout) findViewById(R.id.rl_earlymorning);
		early.setOnClickListener( new OtherTypeEarlyMorningListener(this) );
		
		RelativeLayout allday = (RelativeLayout) findViewById(R.id.rl_allday);
		// The row is hidden and gets no listener, so it cannot be chosen.
		allday.setVisibility( View.GONE );
		
		TextView cancelView = (TextView) findViewById(R.id.tv_cancel);
		cancelView.setOnClickListener( new OtherTypeCancelListener(this) );
		
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The page name and flag must match those in onResume so that each start call is paired
		// with an end call.
		if (GlobalConfig.autoUpload) {
			MobclickAgent.onPageEnd("BsOtherType");
			MobclickAgent.onPause(this);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if (GlobalConfig.autoUpload) {
			MobclickAgent.onPageStart("BsOtherType");
			MobclickAgent.onResume(this);
		}
	}

}
