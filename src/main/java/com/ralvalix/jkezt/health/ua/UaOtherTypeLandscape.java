/*
 * Landscape counterpart of UaOtherType: it inflates the landscape layout and binds the same five
 * row ids and the cancel link to a separate set of listeners, each given this activity. Analytics
 * page tracking in onPause and onResume uses the same page name and runs only when
 * GlobalConfig.autoUpload is set.
 */
package com.ralvalix.jkezt.health.ua;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvalix.account.R;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.umeng.analytics.MobclickAgent;

public class UaOtherTypeLandscape extends Activity{
    /**
     * Identical to the name UaOtherType reports, so analytics records both orientations under one
     * page.
     */
    private String pageName = "BsOtherType";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only the layout differs from the portrait screen; the ids below must exist in it, or
		// setOnClickListener is called on null and throws.
		setContentView(R.layout.ls_jkez_bs_other_type_landscape);
		((RelativeLayout)findViewById(R.id.rl_bmeal)).setOnClickListener(new UaLandscapeBreakfastListener(this));
		((RelativeLayout)findViewById(R.id.rl_ameal)).setOnClickListener(new UaLandscapeLunchListener(this));
		((RelativeLayout)findViewById(R.id.rl_bsleep)).setOnClickListener(new UaLandscapeSleepListener(this));
		((RelativeLayout)findViewById(R.id.rl_earlymorning)).setOnClickListener(new UaLandscapeEarlyMorningListener(this));
		((RelativeLayout)findViewById(R.id.rl_allday)).setOnClickListener(new UaLandscapeAllDayListener(this));
		((TextView)findViewById(R.id.tv_cancel)).setOnClickListener(new UaLandscapeCloseListener(this));
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Gated like onResume, so each tracked page start has a matching end.
		if(GlobalConfig.autoUpload){
			MobclickAgent.onPageEnd(pageName);
			MobclickAgent.onPause(this);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if(GlobalConfig.autoUpload){
			MobclickAgent.onPageStart(pageName);
			MobclickAgent.onResume(this);
		}
	}
}
