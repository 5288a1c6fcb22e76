/*
 * Full-screen choice of a measurement time type: before a meal, after a meal, before sleep, early
 * morning or all day, plus a cancel button, with each row wired to its own listener in onCreate.
 * start opens it for a result with request code 0 and plays the enter animation. onPause and
 * onResume report the page to analytics under tag, but only when GlobalConfig.autoUpload is on.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvalix.account.R;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.utils.ActivityUtils;
import com.umeng.analytics.MobclickAgent;

public class BsOtherType extends Activity {

	/**
	 * Page name reported to analytics.
	 */
	private String tag = "BsOtherType";

	/**
	 * context must be an Activity, or the cast throws ClassCastException.
	 */
	public static void start(Context context, int otherType) {
		Intent i = new Intent(context, BsOtherType.class);
		Activity activity = (Activity) context;
		// Request code 0 tells the caller's onActivityResult which screen answered.
		activity.startActivityForResult(i, 0);
		ActivityUtils.applyEnterAnimation(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ls_jkez_bs_other_type);
		RelativeLayout rl_bmeal = (RelativeLayout) findViewById(R.id.rl_bmeal);
		rl_bmeal.setOnClickListener(new BsOtherTypeBeforeMealListener(this));
		RelativeLayout rl_ameal = (RelativeLayout) findViewById(R.id.rl_ameal);
		rl_ameal.setOnClickListener(new BsOtherTypeAfterMealListener(this));
		RelativeLayout rl_bsleep = (RelativeLayout) findViewById(R.id.rl_bsleep);
		rl_bsleep.setOnClickListener(new BsOtherTypeSleepListener(this));
		RelativeLayout rl_earlymorning = (RelativeLayout) findViewById(R.id.rl_earlymorning);
		rl_earlymorning.setOnClickListener(new BsOtherTypeEarlyMorningListener(
				this));

		RelativeLayout rl_allday = (RelativeLayout) findViewById(R.id.rl_allday);
		rl_allday.setOnClickListener(new BsOtherTypeAllDayListener(this));
		TextView tv_cancel = (TextView) findViewById(R.id.tv_cancel);
		tv_cancel.setOnClickListener(new BsOtherTypeCloseListener(this));
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (GlobalConfig.autoUpload) {
			MobclickAgent.onPageEnd(tag);
			MobclickAgent.onPause(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (GlobalConfig.autoUpload) {
			MobclickAgent.onPageStart(tag);
			MobclickAgent.onResume(this);
		}
	}

}
