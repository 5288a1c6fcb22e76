/*
 * Lets the user view and change the weight warning range. onCreate shows the current minimum and
 * maximum from the user session. Tapping the warning row goes through the click listener to
 * showWarningDialog, and the range chosen is sent by saveWarning.
 */
package com.ralvalix.jkezt.health.human;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvalix.account.R;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.hwarning.WarningSetListData;
import com.ralvalix.jkezt.hwarning.WarningSetManager;
import com.ralvalix.jkezt.hwarning.HealthRangeDialog;
import com.ralvalix.jkezt.utils.NetworkUtils;

/**
 * 设置体重预警
 * 
 */
public class HumanWarningSetView extends Activity {
	WarningSetManager warningRequester;
	private TextView titleView;
	private TextView unitView;
	TextView contentView;

	/**
	 * 弹出预警值设置对话框
	 */
	void showWarningDialog(int minValue, int maxValue, WarningSetListData.WARNINGSETTYPE type) {
		// The dialog is capped at 149 kg and is set up only if not already showing; its callback
		// carries the warning type.
		HealthRangeDialog dialog = new HealthRangeDialog(this, minValue, maxValue);
		dialog.setUpperLimit(149);
		if (!dialog.isShowing()) {
			dialog.show();
			dialog.setTypeUnitAndTitle("体重预警值", "kg", "体重预警设置");
			dialog.setCallback(new HumanWarningRangeCallback(this, type));
		}
	}

	/**
	 * 提交预警值
	 */
	void saveWarning(int minValue, int maxValue, WarningSetListData.WARNINGSETTYPE type) {
		// Nothing is sent when offline; a toast asks the user to retry.
		if (!NetworkUtils.isNetworkAvailable(this)) {
			Toast.makeText(this, "网络没有打开,请重新操作", Toast.LENGTH_SHORT).show();
			return;
		}
		// The manager is created on first save and reused afterwards.
		if (warningRequester == null) {
			warningRequester = new WarningSetManager();
		}
		// Limits are sent as text; WarningUploadCallback receives the maximum before the minimum.
		warningRequester.saveToServer(this, "" + minValue, "" + maxValue, type,
				new WarningUploadCallback(this, maxValue, minValue));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ls_jkez_warnsetview);
		TextView textView = (TextView) findViewById(R.id.back_text);
		textView.setText("体重预警");

		titleView = (TextView) findViewById(R.id.tv_title);
		contentView = (TextView) findViewById(R.id.tv_content);
		unitView=(TextView) findViewById(R.id.tv_unit);
		titleView.setText("体重");
		unitView.setText("kg");
		findViewById(R.id.back_text).setOnClickListener(new WarningSetCloseListener(this));
		// The second warning row is hidden, so only the weight row is shown.
		findViewById(R.id.ll_jkez_warn1).setVisibility(View.GONE);
		findViewById(R.id.ll_jkez_warn).setOnClickListener(new WeightWarningClickListener(this));
		// The limits are truncated to whole kilograms, so 45.6 shows as 45.
		contentView.setText((int) GlobalConfig.userSession.bodyRangeLimits.getWeightMin()+"~"+(int) GlobalConfig.userSession.bodyRangeLimits.getWeightMax());
	}
}
