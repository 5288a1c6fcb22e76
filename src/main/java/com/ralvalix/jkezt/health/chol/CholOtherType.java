/*
 * Shows a choice screen of five measurement-time rows and a cancel button from the
 * ls_jkez_bs_other_type layout, and wires each to its own click listener that holds this activity.
 * Analytics page start and end are recorded in onResume and onPause only when
 * GlobalConfig.autoUpload is set, both under the pageName field.
 */
package com.ralvalix.jkezt.health.chol;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvalix.account.R;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.umeng.analytics.MobclickAgent;

/**
 * 胆固醇测量类型
 *
 */
public class CholOtherType extends Activity {
    /**
     * Name given to both analytics page calls, so the start and end for this screen are matched by
     * it.
     */
    private String pageName = "BsOtherType";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ls_jkez_bs_other_type);
        // The row ids in the layout must exist, or findViewById returns null and setting the
        // listener fails.
        RelativeLayout bmealLayout = (RelativeLayout) findViewById(R.id.rl_bmeal);
        bmealLayout.setOnClickListener(new BeforeMealClickListener(this));
        RelativeLayout amealLayout = (RelativeLayout) findViewById(R.id.rl_ameal);
        amealLayout.setOnClickListener(new AfterMealClickListener(this));
        RelativeLayout bsleepLayout = (RelativeLayout) findViewById(R.id.rl_bsleep);
        bsleepLayout.setOnClickListener(new BeforeSleepClickListener(this));
        RelativeLayout earlyMorningLayout = (RelativeLayout) findViewById(R.id.rl_earlymorning);
        earlyMorningLayout.setOnClickListener(new EarlyMorningClickListener(this));
        RelativeLayout allDayLayout = (RelativeLayout) findViewById(R.id.rl_allday);
        allDayLayout.setOnClickListener(new AllDayClickListener(this));
        TextView cancelText = (TextView) findViewById(R.id.tv_cancel);
        cancelText.setOnClickListener(new OtherTypeCancelClickListener(this));

    }

    @Override
    protected void onPause() {
        super.onPause();
        if(GlobalConfig.autoUpload) {
            MobclickAgent.onPageEnd(pageName);
            MobclickAgent.onPause(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(GlobalConfig.autoUpload) {
            MobclickAgent.onPageStart(pageName);
            MobclickAgent.onResume(this);
        }
    }
}
