/*
 * Hosts four warning tabs, in the order of the fragments list, switched by a TabSwitcher bound to
 * the radio group. onCreate opens the database and sends a findHealthSet request carrying the user
 * id and cell location. LoadHandler handles the reply: it fills the String fields below, stores
 * them in HealthRecord2 id 1 through copyToRecord, publishes the values to AppState, and
 * reattaches the tabs. WarningTabListener changes the title text whenever a tab is checked, and
 * tapping the title finishes the activity.
 */
package com.ralvalix.hwarning;

import com.ralvalix.account.R;
import com.umeng.analytics.MobclickAgent;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.ralvalix.app.AppState;
import com.ralvalix.jkezt.utils.PhoneInfo;
import com.ralvalix.app2.AppContext;
import com.ralvalix.control.TabSwitcher;
import com.ralvalix.db.HealthRecord2;
import com.ralvalix.db.WarningDao;
import com.ralvalix.http.ApiRequest;

public class Health_Warning extends android.support.v4.app.FragmentActivity {
	/**
	 * The order in which onCreate adds fragments fixes each tab's index, and WarningTabListener's
	 * titles depend on that same order.
	 */
	private List fragments = new ArrayList();
	private RadioGroup radioGroup;
	private int userLac = 0;
	private int userCid = 0;
	TextView titleView;
	/**
	 * These String fields stay null until LoadHandler copies the server reply into them;
	 * copyToRecord then reads all of them.
	 */
	String doctorTel;
	String familyTel;
	String friendTel;
	String messageSwitch;
	String maxPcp;
	String minPcp;
	String maxPdp;
	String minPdp;
	String morningMaxBds;
	String morningMinBds;
	String acMaxBds;
	String acMinBds;
	String pbgMaxBds;
	String pbgMinBds;
	String qnMaxBds;
	String qnMinBds;
	String maxWeight;
	String minWeight;
	String fatMaxValue;
	String fatMinValue;
	String moiMaxValue;
	String moiMinValue;
	String vFatMaxValue;
	String vFatMinValue;
	String muscleVal;
	String muscleGap;
	String bmiMax;
	String bmiMin;
	String skeVal;
	String bmrVal;
	ApiRequest request;
	HealthRecord2 healthRecord;
	/**
	 * LoadHandler uses this converter to turn stored strings into the float limits it puts into
	 * AppState.
	 */
	com.common.util.text.parse.DateParser converter = new com.common.util.text.parse.DateParser();
	WarningDao dao;
	/**
	 * Maps each field to a fixed HealthRecord2 setter and always uses id 1, so the settings live
	 * in one record. LoadHandler reads the record back through the matching getters: for example,
	 * maxPcp goes to IdStr, which becomes AppState's high systolic limit. Any change to this
	 * mapping must be matched in LoadHandler. healthRecord must not be null when this is called;
	 * LoadHandler either loads it or creates it first.
	 */
	final void copyToRecord() {
		healthRecord.setId(1);
		healthRecord.setAuthor(doctorTel);
		healthRecord.setSpare1(familyTel);
		healthRecord.setSpare2(friendTel);
		healthRecord.setSpare3(messageSwitch);
		healthRecord.setIdStr(maxPcp);
		healthRecord.setKTitle(minPcp);
		healthRecord.setKContent(maxPdp);
		healthRecord.setNDate(minPdp);
		healthRecord.setReadTimes(morningMaxBds);
		healthRecord.setIfCollect(morningMinBds);
		healthRecord.setCollectId(acMaxBds);
		healthRecord.setType(acMinBds);
		healthRecord.setImgStr(pbgMaxBds);
		healthRecord.setImgUrl(pbgMinBds);
		healthRecord.setShareUrl(qnMaxBds);
		healthRecord.setSource(qnMinBds);
		healthRecord.setSpare4(maxWeight);
		healthRecord.setSpare5(minWeight);
		healthRecord.setSpare6(fatMaxValue);
		healthRecord.setSpare7(fatMinValue);
		healthRecord.setSpare8(moiMaxValue);
		healthRecord.setSpare9(moiMinValue);
		healthRecord.setSpare10(vFatMaxValue);
		healthRecord.setSpare11(vFatMinValue);
		healthRecord.setSpare12(muscleVal);
		healthRecord.setSpare13(muscleGap);
		healthRecord.setSpare14(bmiMax);
		healthRecord.setSpare15(bmiMin);
		healthRecord.setSpare16(skeVal);
		healthRecord.setSpare17(bmrVal);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.health_warning_main);
		// The database is opened before the request is sent, because LoadHandler finds, updates or
		// inserts the warning record when the reply arrives.
		com.ralvalix.db.DatabaseManager.open(this);
		AppContext.getInstance();
		AppContext.reset();
		PhoneInfo dbHelper = new PhoneInfo(this);
		userLac = dbHelper.getLac();
		userCid = dbHelper.getCid();
		request = new ApiRequest();
		// The URL is built from AppState.appsHost followed directly by AppState.serverPort, with
		// nothing added between them.
		request.setBaseUrl("http://" + AppState.appsHost + AppState.serverPort
				+ "/jkezapp/findHealthSet");
		String[] values = { "bpset" };
		request.setValues(values);
		String[] keys = { "doctortel", "familytel", "friendtel", "bpuploadsw",
				"messagesw", "maxpcp", "minpcp", "maxpdp", "minpdp",
				"morningMaxBds", "morningMinBds", "pbgMaxBds", "pbgMinBds",
				"acMaxBds", "acMinBds", "qnMaxBds", "qnMinBds", "maxWeight",
				"minWeight", "fatMax", "fatMin", "moiMax", "moiMin", "vFatMax",
				"vFatMin", "muscleVal", "muscleGap", "bmiMax", "bmiMin",
				"bmrVal", "skeVal" };
		request.setKeys(keys);
		request.setToken("success");
		request.addParam("userid", AppState.accessToken);
		request.addParam("lac", String.valueOf(userLac) + "");
		request.addParam("cid", String.valueOf(userCid) + "");
		request.execute();
		request.handler = new LoadHandler(this);
		titleView = (TextView) this.findViewById(R.id.textviewprev);
		// Indexes 0 to 3 follow this order, and WarningTabListener titles them in the same order.
		fragments.add(new WarningFragment());
		fragments.add(new BsWarningFragment());
		fragments.add(new FatWarningFragment());
		fragments.add(new HealthSettingFragment());

		this.radioGroup = (RadioGroup) findViewById(R.id.radiomenu);
		TabSwitcher mTabSwitcher = new TabSwitcher(this, fragments,
				R.id.realtabcontent, this.radioGroup, 0);
		mTabSwitcher.setOnCheckedListener(new WarningTabListener(this));

		((TextView) this.findViewById(R.id.textviewprev))
				.setOnClickListener(new FinishClickListener(this));
	}
	

	@Override
	public void onPause() {
		super.onPause();
		if (AppState.debugEnabled) {
			MobclickAgent.onPause(this);
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		if (AppState.debugEnabled) {
			MobclickAgent.onResume(this);
		}

	}
}
