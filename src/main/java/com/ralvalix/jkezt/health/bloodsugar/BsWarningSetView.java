/*
 * Activity for the blood sugar warning ranges of four periods: before meal, after meal, before
 * sleep and after sleep. onCreate shows each current range as min~max from
 * GlobalConfig.userSession.warningSettings and attaches a click listener to each row.
 * showWarningDialog opens a wheel dialog for one range with RangeInputCallback as its result
 * listener. saveWarning sends a chosen range to the server through a lazily created
 * WarningSetManager, and UploadCallback receives the outcome.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvalix.account.R;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.hwarning.BloodSugarWheelDialog;
import com.ralvalix.jkezt.hwarning.WarningSetListData;
import com.ralvalix.jkezt.hwarning.WarningSetManager;
import com.ralvalix.jkezt.utils.NetworkUtils;

public class BsWarningSetView extends Activity {
	
	/**
	 * Created on the first save and reused for every later save.
	 */
	WarningSetManager warningRequester;
	TextView beforeMealContent;
	TextView afterMealContent;
	TextView beforeSleepContent;
	TextView afterSleepContent;

	/**
	 * The result listener is attached after show(), and only when the new dialog reports that it
	 * is not already showing.
	 */
	static void showWarningDialog(BsWarningSetView view, float minValue, float maxValue,
			WarningSetListData.WARNINGSETTYPE type) {
		BloodSugarWheelDialog dialog = new BloodSugarWheelDialog(view, minValue, maxValue, type);
		if (!dialog.isShowing()) {
			dialog.show();
			dialog.setResultListener(new RangeInputCallback(view, type));
		}
	}

	static void saveWarning(BsWarningSetView view, float minValue, float maxValue,
			WarningSetListData.WARNINGSETTYPE type) {
		// When offline, a toast asks the user to try again and nothing is sent.
		if (!NetworkUtils.isNetworkAvailable(view)) {
			Toast.makeText(view, "网络没有打开,请重新操作", Toast.LENGTH_SHORT).show();
			return;
		}
		if (view.warningRequester == null) {
			view.warningRequester = new WarningSetManager();
		}
		// The bounds are sent as their float text; UploadCallback takes maxValue before minValue.
		view.warningRequester.saveToServer(view, "" + minValue, "" + maxValue, type,
				new UploadCallback(view, type, maxValue, minValue));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ls_jkez_bswarnsetview);
		
		this.beforeMealContent = (TextView) findViewById(R.id.tv_b_meal_content);
		this.afterMealContent = (TextView) findViewById(R.id.tv_a_meal_content);
		this.beforeSleepContent = (TextView) findViewById(R.id.tv_b_sleep_content);
		this.afterSleepContent = (TextView) findViewById(R.id.tv_a_sleep_content);
		
		findViewById(R.id.back_text).setOnClickListener(new CloseClickListener(this));
		findViewById(R.id.ll_jkez_bs_beforemealwarn).setOnClickListener(new BeforeMealWarningListener(this));
		findViewById(R.id.ll_jkez_aftermealwarn).setOnClickListener(new AfterMealWarningListener(this));
		findViewById(R.id.ll_jkez_bs_beforesleepwarn).setOnClickListener(new BedtimeWarningListener(this));
		findViewById(R.id.ll_jkez_aftersleepwarn).setOnClickListener(new DawnWarningListener(this));
		
		// Each label reads as min~max of the stored range, for example 4.4~7.0.
		beforeMealContent.setText(GlobalConfig.userSession.warningSettings.getBeforeMealMin() + "~" + GlobalConfig.userSession.warningSettings.getBeforeMealMax());
		afterMealContent.setText(GlobalConfig.userSession.warningSettings.getAfterMealMin() + "~" + GlobalConfig.userSession.warningSettings.getAfterMealMax());
		beforeSleepContent.setText(GlobalConfig.userSession.warningSettings.getBeforeSleepMin() + "~" + GlobalConfig.userSession.warningSettings.getBeforeSleepMax());
		afterSleepContent.setText(GlobalConfig.userSession.warningSettings.getAfterSleepMin() + "~" + GlobalConfig.userSession.warningSettings.getAfterSleepMax());
		
	}

}
