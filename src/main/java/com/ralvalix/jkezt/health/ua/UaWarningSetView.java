/*
 * Screen for the uric acid warning limits. onCreate shows the session's current maximum and
 * minimum with two decimals and wires the three click targets. showValueDialog opens a digit
 * picker preset from one limit, and submitWarning sends both displayed values to the server
 * through WarningSetManager. UaWarningUploadListener handles the reply.
 */
package com.ralvalix.jkezt.health.ua;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvalix.account.R;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.hwarning.WarningSetListData;
import com.ralvalix.jkezt.hwarning.WarningSetManager;
import com.ralvalix.jkezt.hwarning.WarningSetDialog;
import com.ralvalix.jkezt.utils.NetworkUtils;
import com.ralvalix.jkezt.utils.NumberUtils;

/**
 * 尿酸预警界面
 */
public class UaWarningSetView extends Activity {

	/**
	 * Created on the first submit and reused afterwards.
	 */
	WarningSetManager warningSender;
	TextView maxValueView;
	TextView minValueView;
	
	private TextView maxUnitView;
    private TextView maxTitleView;
    private TextView minUnitView;
    private TextView minTitleView;

	/**
	 * 弹出数值选择框, type 0:最高值, 1:最低值
	 */
	static void showValueDialog(UaWarningSetView view, int type) {
		// The dialog opens only if both formatted limits fit in 4 characters: a longer minimum
		// returns early, and a longer maximum skips the whole block.
		char[] maxChars = NumberUtils.formatTwoDecimals(GlobalConfig.userSession.uricAcidLimits.getMax()).toCharArray();
		char[] minChars = NumberUtils.formatTwoDecimals(GlobalConfig.userSession.uricAcidLimits.getMin()).toCharArray();
		WarningSetDialog dialog = new WarningSetDialog(view);
		dialog.setLowerLimit(0);
		dialog.setUpperLimit(2);
		if (maxChars.length <= 4) {
			if (minChars.length > 4) {
				return;
			}
			// 按字符拆分出整数位和两位小数
			if (type == 0) {
				dialog.setMaxValue(maxChars[0] - 48);
				dialog.setMinValue(maxChars[2] - 48);
				dialog.setMinMinValue(maxChars[3] - 48);
			} else if (type == 1) {
				dialog.setMaxValue(minChars[0] - 48);
				dialog.setMinValue(minChars[2] - 48);
				dialog.setMinMinValue(minChars[3] - 48);
			}
			// Unit, title and callback are set after show, and only when the dialog was not
			// already showing; the callback is told which limit (0 max, 1 min) is being edited.
			if (!dialog.isShowing()) {
				dialog.show();
				dialog.setTypeUnitAndTitle("尿酸", "mmol/L", "尿酸");
				dialog.setCallback(new UaWarningValueCallback(view, type));
			}
		}
	}

	/**
	 * 提交预警设置
	 */
	static void submitWarning(UaWarningSetView view, WarningSetListData.WARNINGSETTYPE warningType) {
		// Without a network, a toast asks the user to retry and nothing is sent.
		if (!NetworkUtils.isNetworkAvailable(view)) {
			Toast.makeText(view, "网络没有打开,请重新操作", Toast.LENGTH_SHORT).show();
			return;
		}
		if (view.warningSender == null) {
			view.warningSender = new WarningSetManager();
		}
		// The text currently in the two value views is what gets saved, so the dialog callback
		// must update those views before submitting.
		view.warningSender.saveToServer(view, view.maxValueView.getText().toString(), view.minValueView.getText().toString(),
				warningType, new UaWarningUploadListener(view));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ls_jkez_warnsetview);
		TextView titleView = (TextView) findViewById(R.id.back_text);
		titleView.setText("尿酸预警");

		maxValueView= (TextView)findViewById(R.id.tv_content);
		maxUnitView= (TextView)findViewById(R.id.tv_unit);
		maxTitleView= (TextView)findViewById(R.id.tv_title);
		maxTitleView.setText("尿酸（最高）");
		maxUnitView.setText("mmol/L");

		minValueView= (TextView)findViewById(R.id.tv_content1);
		minUnitView= (TextView)findViewById(R.id.tv_unit1);
		minTitleView= (TextView)findViewById(R.id.tv_title1);
		minTitleView.setText("尿酸（最低）");
		minUnitView.setText("mmol/L");

		
		// The back label also closes the screen, and the two rows open the max and min editors.
		findViewById(R.id.back_text).setOnClickListener(new UaWarningCloseListener(this));
		findViewById(R.id.ll_jkez_warn).setOnClickListener(new UaWarningMaxClickListener(this));
		findViewById(R.id.ll_jkez_warn1).setOnClickListener(new UaWarningMinClickListener(this));
		
	
		// Same two-decimal formatting that showValueDialog splits into digits.
		String maxValue = NumberUtils.formatTwoDecimals(GlobalConfig.userSession.uricAcidLimits.getMax());
		String minValue = NumberUtils.formatTwoDecimals(GlobalConfig.userSession.uricAcidLimits.getMin());
		
		maxValueView.setText(maxValue);
		minValueView.setText(minValue);
	}
	

}
