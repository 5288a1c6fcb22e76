/*
 * Shows a fixed reference layout whose back control is handled by ReferenceBackClickListener. Page
 * and session timing go to Umeng analytics under the name FatReference only while
 * GlobalConfig.autoUpload is true.
 */
package com.ralvalix.jkezt.health.fat;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.ralvalix.account.R;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.umeng.analytics.MobclickAgent;

public class FatReference extends Activity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ls_jkez_fat_reference);
		TextView tvBack = (TextView) findViewById(R.id.tv_back);
		tvBack.setOnClickListener(new ReferenceBackClickListener(this));
	}
	/**
	 * These lifecycle overrides are declared public, which widens Activity's protected methods;
	 * Java allows that for overrides.
	 */
	public void onPause(){
		super.onPause();
		if (GlobalConfig.autoUpload){
			MobclickAgent.onPageEnd("FatReference"); // 暂停记录页面
			MobclickAgent.onPause(this); // 暂停记录时长
	    }
	}
	public void onResume(){
		super.onResume();
		if (GlobalConfig.autoUpload){
			MobclickAgent.onPageStart("FatReference"); // 手动记录页面
			MobclickAgent.onResume(this);// 记录时长
        }
	}
}
