/*
 * Lets the user view and change the warning ranges for high pressure, low pressure and heart rate.
 * onCreate shows each current range from GlobalConfig.userSession.warningConfig as lower~upper, so
 * bounds 90 and 140 read "90~140", and hands each row's clicks to its own listener.
 * showWarningDialog opens a BloodPressureDialog for one warning type, and saveWarningRange uploads
 * a chosen range through WarningSetManager, reporting the outcome to WarningUploadCallback.
 */
package com.ralvalix.jkezt.health.bp;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvalix.account.R;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.hwarning.WarningSetListData;
import com.ralvalix.jkezt.hwarning.WarningSetManager;
import com.ralvalix.jkezt.hwarning.BloodPressureDialog;
import com.ralvalix.jkezt.utils.NetworkUtils;

public class BpWarningSetView extends Activity{

	/**
	 * Created lazily on the first save and reused for later saves.
	 */
	WarningSetManager warningService;
	TextView maxValueText;
	TextView minValueText;
	TextView minValueText2;

	/**
	 * 显示预警值设置对话框
	 */
	void showWarningDialog(int rangeStart, int rangeEnd, WarningSetListData.WARNINGSETTYPE warningType) {
		BloodPressureDialog dialog = new BloodPressureDialog(this, rangeStart, rangeEnd, warningType);
		if (!dialog.isShowing()){
			dialog.show();
			// The value listener is attached after show and carries the warning type of the range
			// being edited.
			dialog.setValueListener(new WarningRangeCallback(this, warningType));
		}
	}

	/**
	 * 保存预警值设置
	 */
	void saveWarningRange(String rangeStart, String rangeEnd, WarningSetListData.WARNINGSETTYPE warningType) {
		// Without a network connection the save stops after a short toast, and nothing is sent.
		if (!NetworkUtils.isNetworkAvailable(this)){
			Toast.makeText(this, "网络没有打开,请重新操作", Toast.LENGTH_SHORT).show();
			return;
		}
		if (warningService == null){
			warningService = new WarningSetManager();
		}
		// The upload callback receives the warning type followed by rangeEnd and then rangeStart.
		warningService.saveToServer(this, rangeStart, rangeEnd, warningType, new WarningUploadCallback(this, warningType, rangeEnd, rangeStart));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.ls_jkez_bpwarnsetview);
		
		
		maxValueText = (TextView) findViewById(R.id.tv_max_content);
		minValueText = (TextView) findViewById(R.id.tv_min_content);
		minValueText2 = (TextView) findViewById(R.id.tv_min_content1);
		
		findViewById(R.id.back_text).setOnClickListener(new WarningSetCloseListener(this));
		findViewById(R.id.ll_jkez_bpmaxwarn).setOnClickListener(new MaxBpClickListener(this));
		findViewById(R.id.ll_jkez_bpminwarn).setOnClickListener(new MinBpClickListener(this));
		findViewById(R.id.ll_jkez_bpminwarn1).setOnClickListener(new HeartClickListener(this));
		
		// Each label is lower bound, a tilde, then upper bound.
		maxValueText.setText(GlobalConfig.userSession.warningConfig.getHighPressureLower() + "~" + GlobalConfig.userSession.warningConfig.getHighPressureUpper());
		minValueText.setText(GlobalConfig.userSession.warningConfig.getLowPressureLower()+ "~" + GlobalConfig.userSession.warningConfig.getLowPressureUpper());
		minValueText2.setText(GlobalConfig.userSession.warningConfig.getHeartRateLower()+ "~" + GlobalConfig.userSession.warningConfig.getHeartRateUpper());
	}

}
