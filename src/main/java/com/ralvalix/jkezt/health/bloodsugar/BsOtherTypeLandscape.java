/*
 * Landscape form of the time type choice: the same five rows and cancel button, built from its own
 * layout, each with its own landscape listener. It reports to analytics under the same tag as
 * BsOtherType, and only when GlobalConfig.autoUpload is on.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvalix.account.R;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.umeng.analytics.MobclickAgent;

public class BsOtherTypeLandscape extends Activity {


	/**
	 * Same name as in BsOtherType, so analytics counts both orientations as one page.
	 */
	private String tag = "BsOtherType";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ls_jkez_bs_other_type_landscape);
		RelativeLayout rl_bmeal = (RelativeLayout) findViewById(R.id.rl_bmeal);
		rl_bmeal.setOnClickListener(new BsOtherTypeLandscapeBeforeMealListener(this));
		RelativeLayout rl_ameal = (RelativeLayout) findViewById(R.id.rl_ameal);
		rl_ameal.setOnClickListener(new BsOtherTypeLandscapeAfterMealListener(this));
		RelativeLayout rl_bsleep = (RelativeLayout) findViewById(R.id.rl_bsleep);
		rl_bsleep.setOnClickListener(new BsOtherTypeLandscapeSleepListener(this));
		RelativeLayout rl_earlymorning = (RelativeLayout) findViewById(R.id.rl_earlymorning);
		rl_earlymorning.setOnClickListener(new BsOtherTypeLandscapeEarlyMorningListener(
				this));

		RelativeLayout rl_allday = (RelativeLayout) findViewById(R.id.rl_allday);
		rl_allday.setOnClickListener(new BsOtherTypeLandscapeAllDayListener(this));
		TextView tv_cancel = (TextView) findViewById(R.id.tv_cancel);
		tv_cancel.setOnClickListener(new BsOtherTypeLandscapeCloseListener(this));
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
