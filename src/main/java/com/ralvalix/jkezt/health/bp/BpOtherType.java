/*
 * Menu of time-period categories for blood pressure records. It has six rows, each wired to its
 * own listener class that gets this activity, plus a cancel button. It is opened through start
 * with request code 0 and an enter animation. When GlobalConfig.autoUpload is set, the page is
 * reported to MobclickAgent under pageName.
 */
package com.ralvalix.jkezt.health.bp;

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

/** 
 * 血压类型修改的几个时间段分类
 */
public class BpOtherType extends Activity {
	
	/**
	 * Name sent to MobclickAgent in both onPause and onResume; the start and end of a page visit
	 * must use the same string.
	 */
	private String pageName = "FatOtherType";
	public static void start(Context context,int pragma){    		
		Intent intent = new Intent(context,BpOtherType.class);
		((Activity)context).startActivityForResult(intent, 0);
		// Called after startActivityForResult, so it applies to the screen being opened.
		ActivityUtils.applyEnterAnimation(context);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.ls_jkez_bp_other_type);
		
		RelativeLayout rl_allday = (RelativeLayout) this.findViewById(R.id.rl_allday);
		// Each row gets its own listener class, and each listener receives this activity.
		rl_allday.setOnClickListener(new BpOtherTypeAllDayClickListener(this));
		
		RelativeLayout rl_earmor = (RelativeLayout) this.findViewById(R.id.rl_earmor);
		rl_earmor.setOnClickListener(new BpOtherTypeEarmorClickListener(this));
		
		RelativeLayout rl_morning = (RelativeLayout) this.findViewById(R.id.rl_morning);
		rl_morning.setOnClickListener(new BpOtherTypeMorningClickListener(this));
		
		RelativeLayout rl_noon = (RelativeLayout) this.findViewById(R.id.rl_noon);
		rl_noon.setOnClickListener(new BpOtherTypeNoonClickListener(this));
		
		RelativeLayout rl_afternoon = (RelativeLayout) this.findViewById(R.id.rl_afternoon);
		rl_afternoon.setOnClickListener(new BpOtherTypeAfternoonClickListener(this));
		
		RelativeLayout rl_night = (RelativeLayout) this.findViewById(R.id.rl_night);
		rl_night.setOnClickListener(new BpOtherTypeNightClickListener(this));

		TextView cancelTextView = (TextView)this.findViewById(R.id.tv_cancel);
		cancelTextView.setOnClickListener(new BpOtherTypeCancelClickListener(this));
	}



	@Override
	protected void onPause() {
		super.onPause();
		// Ends the analytics page before pausing the session, the reverse of the order used in
		// onResume.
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
