/*
 * Settings screen for the blood oxygen and pulse warning ranges. Each row opens a
 * HealthRangeDialog seeded with the current limits. The dialog reports through BoWarnRangeListener
 * or PulseWarnRangeListener, which check the values and call uploadRange. WarningUploadCallback
 * then writes the new range into the row text once the save answers.
 */
package com.ralvalix.jkezt.health.spo2h;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvalix.account.R;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.hwarning.HealthRangeDialog;
import com.ralvalix.jkezt.hwarning.WarningSetListData;
import com.ralvalix.jkezt.hwarning.WarningSetManager;
import com.ralvalix.jkezt.utils.ActivityUtils;
import com.ralvalix.jkezt.utils.NetworkUtils;

public class Spo2hWarningSetView extends Activity implements View.OnClickListener {

	TextView boContentView, pulseContentView;
	WarningSetManager warningSetUploader;
	/**
	 * Fallback limits, replaced in onCreate by the session's oxygen and pulse limits before any
	 * dialog can open.
	 */
	private int boUpper = 99, boLower = 94, pulseUpper = 90, pulseLower = 40;

	static void uploadRange(Spo2hWarningSetView view, int maxValue, int minValue,
			WarningSetListData.WARNINGSETTYPE warningType) {
		// The network is checked before anything else, so when offline nothing is sent and only a
		// toast appears.
		if (!NetworkUtils.isNetworkAvailable(view)) {
			Toast.makeText(view, "网络没有打开,请重新操作", Toast.LENGTH_SHORT).show();
			return;
		}
		// The manager is made on first use and reused for later uploads from this screen.
		if (view.warningSetUploader == null) {
			view.warningSetUploader = new WarningSetManager();
		}
		// Limits are sent as decimal strings, max before min, along with the type so the callback
		// knows which row to update.
		view.warningSetUploader.saveToServer(view, "" + maxValue, "" + minValue, warningType,
				new WarningUploadCallback(view, warningType, minValue, maxValue));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ls_jkez_bowarnsetview);
		findViewById(R.id.ll_jkez_bowarn).setOnClickListener(this);
		findViewById(R.id.ll_jkez_pmwarn).setOnClickListener(this);
		findViewById(R.id.rl_back).setOnClickListener(this);

		boContentView = (TextView) findViewById(R.id.tv_bo_content);
		pulseContentView = (TextView) findViewById(R.id.tv_pm_content);
		boUpper = GlobalConfig.userSession.oxygenPulseLimits.getBoUpper();
		boLower = GlobalConfig.userSession.oxygenPulseLimits.getBoLower();
		pulseUpper = GlobalConfig.userSession.oxygenPulseLimits.getPulseUpper();
		pulseLower = GlobalConfig.userSession.oxygenPulseLimits.getPulseLower();
		// Rows read "lower~upper"; a lower 94 and upper 99 show as 94~99.
		boContentView.setText(String.valueOf(GlobalConfig.userSession.oxygenPulseLimits.getBoLower())
				+ "~"
				+ String.valueOf(GlobalConfig.userSession.oxygenPulseLimits.getBoUpper()));
		pulseContentView.setText(String.valueOf(GlobalConfig.userSession.oxygenPulseLimits.getPulseLower())
				+ "~"
				+ String.valueOf(GlobalConfig.userSession.oxygenPulseLimits.getPulseUpper()));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_jkez_bowarn:
			HealthRangeDialog bodialog = new HealthRangeDialog(this, boUpper,
					boLower);
			// Both dialogs accept values from 0 to 100, and their labels and callback are set
			// after show.
			bodialog.setUpperLimit(100);
			bodialog.setLowerLimit(0);
			bodialog.show();
			bodialog.setTypeUnitAndTitle("血氧饱和度", "%", "血氧饱和度预警值");
			bodialog.setCallback(new BoWarnRangeListener(this));
			break;
		case R.id.ll_jkez_pmwarn:
			HealthRangeDialog alertDialog = new HealthRangeDialog(this,
					pulseUpper, pulseLower);
			alertDialog.setUpperLimit(100);
			alertDialog.setLowerLimit(0);
			alertDialog.show();
			alertDialog.setTypeUnitAndTitle("脉率", "bpm", "脉率预警值");
			alertDialog.setCallback(new PulseWarnRangeListener(this));
			break;
		case R.id.rl_back:
			finish();
			ActivityUtils.applyExitAnimation(this);
			break;
		}
	}

}
