/*
 * Presents a landscape picker with six time-of-day rows plus a cancel button, and reports back to
 * the activity that launched it for a result. start opens it through startActivityForResult with
 * request code 0 and then applies the shared enter animation, so the caller's onActivityResult
 * receives whatever the click listeners return. onCreate inflates the layout and gives each row
 * its own listener built around this activity. onResume and onPause bracket the page for
 * MobclickAgent analytics only while GlobalConfig.autoUpload is on.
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

public class BpOtherTypeLandscape extends Activity{

	/**
	 * Page name reported to MobclickAgent; onResume and onPause use the same value so page start
	 * and page end pair up.
	 */
	private String pageName = "FatOtherType";
	/**
	 * @brief 跳轉到横屏显示基础页面
	 * @param context
	 * @param requestCode
	 */
	public static void start(Context context, int requestCode) {
		// The cast on the next line requires context to be an Activity; any other Context throws
		// ClassCastException.
		Intent intent = new Intent(context, BpOtherTypeLandscape.class);
		((Activity) context).startActivityForResult(intent, 0);
		ActivityUtils.applyEnterAnimation(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.ls_jkez_bp_other_type_landscape);
		
		RelativeLayout allDayLy = (RelativeLayout) findViewById(R.id.rl_allday);
		allDayLy.setOnClickListener(new BpOtherTypeLandscapeAllDayClickListener(this));
		
		RelativeLayout beforeDawnLy = (RelativeLayout) findViewById(R.id.rl_earmor);
		beforeDawnLy.setOnClickListener(new BpOtherTypeLandscapeEarmorClickListener(this));
		
		RelativeLayout morningLy = (RelativeLayout) findViewById(R.id.rl_morning);
		morningLy.setOnClickListener(new BpOtherTypeLandscapeMorningClickListener(this));
		
		RelativeLayout noonLy = (RelativeLayout) findViewById(R.id.rl_noon);
		noonLy.setOnClickListener(new BpOtherTypeLandscapeNoonClickListener(this));
		
		RelativeLayout afternoonLy = (RelativeLayout) findViewById(R.id.rl_afternoon);
		afternoonLy.setOnClickListener(new BpOtherTypeLandscapeAfternoonClickListener(this));
		
		RelativeLayout nightLy = (RelativeLayout) findViewById(R.id.rl_night);
		nightLy.setOnClickListener(new BpOtherTypeLandscapeNightClickListener(this));
		
		TextView cancel = (TextView) findViewById(R.id.tv_cancel);
		cancel.setOnClickListener(new BpOtherTypeLandscapeCancelClickListener(this));
		
	}
	
	@Override
    protected void onPause()
    {
        super.onPause();
        // Analytics calls are skipped entirely when GlobalConfig.autoUpload is off, so page end
        // and page start stay matched.
        if (GlobalConfig.autoUpload){
        	MobclickAgent.onPageEnd(pageName);
        	MobclickAgent.onPause(this);
        }
    }
    
    @Override
    protected void onResume()
    {
        super.onResume();
        if (GlobalConfig.autoUpload){
        	MobclickAgent.onPageStart(pageName);
        	MobclickAgent.onResume(this);
        }
    }

}
