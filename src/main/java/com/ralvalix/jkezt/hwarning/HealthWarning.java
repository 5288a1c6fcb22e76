/*
 * Hosts the guardian-settings screen: it sets the title and builds two tab fragments, the
 * warning-value list and the guardian-number list. It hands them, with the radio group and the
 * content container, to a TabController. It then starts a session and, when
 * GlobalConfig.autoUpload is on, reports pause and resume to the analytics agent.
 */
package com.ralvalix.jkezt.hwarning;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ralvalix.account.R;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.control.TabController;
import com.ralvalix.jkezt.net.SessionManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：监护设置界面，包含预警值和监护人号码两个标签页
 */
public class HealthWarning extends FragmentActivity {

	public List fragments = new ArrayList();
	private RadioGroup tabsGroup;
	private TextView titleText;

	public static HealthWarning instance;

	/**
	 * Calling super lets FragmentActivity pass the results of requests a fragment started itself,
	 * such as SgNumberFragment's number editor, on to that fragment.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * title_text is looked up twice, once to set the text and once for the click listener; the
	 * suppression covers that repeated lookup.
	 */
	@SuppressLint("CutPasteId")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ls_jkez_health_mainwarning);
		titleText = (TextView) findViewById(R.id.title_text);
		titleText.setText("监护设置");

		fragments.add(new SgFragment());
		fragments.add(new SgNumberFragment());
		tabsGroup = (RadioGroup) findViewById(R.id.tabs_rg);

		TabController tabController = new TabController(this, fragments,
				R.id.tab_content, tabsGroup, 0);

		tabController
				.setTabListener(new HealthWarningTabListener(HealthWarning.this));
		((TextView) findViewById(R.id.title_text)).setOnClickListener(new TitleClickListener(this));
		
		SessionManager manager = new SessionManager();
		manager.startSession(this, null);
	}

	@Override
	public void onPause() {
		super.onPause();
		if (GlobalConfig.autoUpload) {
			MobclickAgent.onPause(this);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (GlobalConfig.autoUpload) {
			MobclickAgent.onResume(this);
		}
	}
}
