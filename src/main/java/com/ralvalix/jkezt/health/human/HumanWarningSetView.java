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
import com.ralvalix.jkezt.hwarning.WarningValueDialog;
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
		WarningValueDialog dialog = new WarningValueDialog(this, minValue, maxValue);
		// The selectable maximum is set to 149 after construction, whatever maxValue was passed.
		dialog.setMaxValue(149);
		if (!dialog.isShowing()) {
			dialog.show();
			dialog.setTexts("体重预警设置", "kg", "体重预警值");
			dialog.setOnValueSelectedListener(new HumanWarningValueListener(this, type));
		}
	}

	/**
	 * 提交预警值
	 */
	void saveWarning(int minValue, int maxValue, WarningSetListData.WARNINGSETTYPE type) {
		// Offline, nothing is sent and the user is asked to retry.
		if (!NetworkUtils.isConnected(this)) {
			Toast.makeText(this, "网络没有打开,请重新操作", Toast.LENGTH_SHORT).show();
			return;
		}
		if (warningRequester == null) {
			warningRequester = new WarningSetManager();
		}
		// Limits are sent as strings. The callback takes max before min, the reverse of this
		// method's parameters.
		warningRequester.saveWarning(this, "" + minValue, "" + maxValue, type,
				new HumanWarningSaveCallback(this, maxValue, minValue));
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
		findViewById(R.id.ll_jkez_warn1).setVisibility(View.GONE);
		findViewById(R.id.ll_jkez_warn).setOnClickListener(new WeightWarningClickListener(this));
		// Limits are shown truncated to whole numbers. For example, 45.8 and 80.2 display as
		// "45~80".
		contentView.setText((int) GlobalConfig.userSession.weightWarning.getLowerLimit()+"~"+(int) GlobalConfig.userSession.weightWarning.getUpperLimit());
	}
}
