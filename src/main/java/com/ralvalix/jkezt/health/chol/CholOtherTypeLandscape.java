/*
 * Landscape form of the measurement-time choice screen: the same five rows and cancel button are
 * taken from a landscape layout, and each gets its own landscape listener class holding this
 * activity. When GlobalConfig.autoUpload is set, analytics page start and end are recorded in
 * onResume and onPause under the same page name as the portrait screen.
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
public class CholOtherTypeLandscape extends Activity {
    /**
     * Name given to both analytics page calls so their start and end match; it is the same string
     * the portrait screen uses.
     */
    private String pageName = "BsOtherType";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view ids match the portrait layout, so only the layout and the listener classes
        // differ between the two screens.
        setContentView(R.layout.ls_jkez_bs_other_type_landscape);
        RelativeLayout bmealLayout = (RelativeLayout) findViewById(R.id.rl_bmeal);
        bmealLayout.setOnClickListener(new LandscapeBeforeMealClickListener(this));
        RelativeLayout amealLayout = (RelativeLayout) findViewById(R.id.rl_ameal);
        amealLayout.setOnClickListener(new LandscapeAfterMealClickListener(this));
        RelativeLayout bsleepLayout = (RelativeLayout) findViewById(R.id.rl_bsleep);
        bsleepLayout.setOnClickListener(new LandscapeBeforeSleepClickListener(this));
        RelativeLayout earlyMorningLayout = (RelativeLayout) findViewById(R.id.rl_earlymorning);
        earlyMorningLayout.setOnClickListener(new LandscapeEarlyMorningClickListener(this));
        RelativeLayout allDayLayout = (RelativeLayout) findViewById(R.id.rl_allday);
        allDayLayout.setOnClickListener(new LandscapeAllDayClickListener(this));
        TextView cancelText = (TextView) findViewById(R.id.tv_cancel);
        cancelText.setOnClickListener(new LandscapeCancelClickListener(this));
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
