/*
 * Shows five selectable rows and a cancel link, and onCreate binds each one to its own listener
 * class, which receives this activity. onPause and onResume report the page under a fixed name to
 * MobclickAgent analytics, but only while GlobalConfig.autoUpload is on.
 */
package com.ralvalix.jkezt.health.ua;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvalix.account.R;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.umeng.analytics.MobclickAgent;

public class UaOtherType extends Activity{
    /**
     * Page name reported to analytics; the landscape screen reports the same name.
     */
    private String pageName = "BsOtherType";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Every id looked up below must exist in this layout, or the call on the null view throws
		// NullPointerException.
		setContentView(R.layout.ls_jkez_bs_other_type);
		((RelativeLayout)findViewById(R.id.rl_bmeal)).setOnClickListener(new UaOtherTypeMealBeforeListener(this));
		((RelativeLayout)findViewById(R.id.rl_ameal)).setOnClickListener(new UaOtherTypeMealAfterListener(this));
		((RelativeLayout)findViewById(R.id.rl_bsleep)).setOnClickListener(new UaOtherTypeSleepListener(this));
		((RelativeLayout)findViewById(R.id.rl_earlymorning)).setOnClickListener(new UaOtherTypeEarlyMorningListener(this));
		((RelativeLayout)findViewById(R.id.rl_allday)).setOnClickListener(new UaOtherTypeAllDayListener(this));
		((TextView)findViewById(R.id.tv_cancel)).setOnClickListener(new UaOtherTypeCloseListener(this));
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Start and end tracking are gated by the same flag, so each page start has a matching
		// end.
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
