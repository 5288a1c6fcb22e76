/*
 * Offers five time-of-day options (before breakfast, after lunch, before sleep, early morning and
 * all day), each handled by its own click listener, plus a cancel button. Page views are reported
 * to the analytics SDK only when GlobalConfig.autoUpload is set.
 */
package com.ralvalix.jkezt.health.temperature;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvalix.account.R;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.umeng.analytics.MobclickAgent;

public class TptOtherTypeLandscape extends Activity {
	/**
	 * The name under which this screen is reported to analytics, shared by onPause and onResume.
	 */
	private String pageName = "BsOtherType";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.ls_jkez_bs_other_type_landscape);

		RelativeLayout breakfast = (RelativeLayout) this.findViewById(R.id.rl_bmeal);
		// Each option row gets its own listener instance, constructed with this activity.
		breakfast.setOnClickListener(new BreakfastOptionClickListener(this));

		RelativeLayout lunch = (RelativeLayout) this.findViewById(R.id.rl_ameal);
		lunch.setOnClickListener(new LunchOptionClickListener(this));

		RelativeLayout sleep = (RelativeLayout) this.findViewById(R.id.rl_bsleep);
		sleep.setOnClickListener(new SleepOptionClickListener(this));

		RelativeLayout earlyMorning = (RelativeLayout) this
				.findViewById(R.id.rl_earlymorning);
		earlyMorning.setOnClickListener(new EarlyMorningOptionClickListener(this));

		RelativeLayout allDay = (RelativeLayout) this.findViewById(R.id.rl_allday);
		allDay.setOnClickListener(new AllDayOptionClickListener(this));

		TextView cancelView = (TextView) this.findViewById(R.id.tv_cancel);
		// Cancel has its own listener.
		cancelView.setOnClickListener(new CloseClickListener(this));
	}

	protected void onPause()  
	{  
		super.onPause();  
		if(GlobalConfig.autoUpload)
		{
		    // End is reported before onPause, mirroring onResume, which reports the start after
		    // the session resumes.
		    MobclickAgent.onPageEnd(pageName);  
		    MobclickAgent.onPause(this);
		}
	}
	
	protected void onResume() {
		super.onResume();
		if(GlobalConfig.autoUpload)
		{
		    MobclickAgent.onPageStart(pageName);  
		    MobclickAgent.onResume(this);  
		}
	}
	
}
