/*
 * Activity where the user views and edits warning ranges for four lipid measures: total
 * cholesterol, HDL, LDL and triglycerides. onCreate labels the four rows, attaches a click
 * listener to each row and to the back text, and shows the current ranges read from
 * GlobalConfig.userSession.lipidLimits. showWarningDialog opens a LipidWheelDialog whose result
 * goes to a CholWarningRangeCallback. saveWarningRange uploads a chosen range through
 * WarningSetManager when the network is available and reports to a CholWarningUploadCallback.
 */
package com.ralvalix.jkezt.health.chol;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvalix.account.R;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.hwarning.LipidWheelDialog;
import com.ralvalix.jkezt.hwarning.WarningSetListData;
import com.ralvalix.jkezt.hwarning.WarningSetManager;
import com.ralvalix.jkezt.utils.NetworkUtils;
import com.ralvalix.jkezt.utils.NumberUtils;

public class CholWarningSetView extends Activity  {

	private TextView titleText1;
	private TextView unitText1;
	private TextView titleText2;
	private TextView unitText2;
	private TextView titleText3;
	private TextView unitText3;
	private TextView titleText4;
	private TextView unitText4;
	TextView rangeText1;
	TextView rangeText2;
	TextView rangeText3;
	TextView rangeText4;
	/**
	 * Created on the first save that has network and reused afterwards.
	 */
	WarningSetManager warningHelper;
	/**
	 * Suffixes 1 to 4 follow the row order total cholesterol, HDL, LDL, triglycerides, matching
	 * rangeText1 to rangeText4; each loadWarningValues call rewrites them.
	 */
	String lowLimit1;
	String highLimit1;
	String lowLimit2;
	String highLimit2;
	String lowLimit3;
	String highLimit3;
	String lowLimit4;
	String highLimit4;
	/**
	 * Reads from GlobalConfig.userSession.lipidLimits on every call, so calling it again
	 * redisplays updated values as "low~high". The range views must already be found.
	 */
	final void loadWarningValues() {
		// Each limit passes through NumberUtils.formatTwoDecimals before it is stored and joined
		// with "~".
		highLimit1 = NumberUtils.formatTwoDecimals(GlobalConfig.userSession.lipidLimits.getTcHigh());
		lowLimit1 = NumberUtils.formatTwoDecimals(GlobalConfig.userSession.lipidLimits.getTcLow());
		highLimit2 = NumberUtils.formatTwoDecimals(GlobalConfig.userSession.lipidLimits.getHdlHigh());
		lowLimit2 = NumberUtils.formatTwoDecimals(GlobalConfig.userSession.lipidLimits.getHdlLow());
		highLimit3= NumberUtils.formatTwoDecimals(GlobalConfig.userSession.lipidLimits.getLdlHigh());
		lowLimit3= NumberUtils.formatTwoDecimals(GlobalConfig.userSession.lipidLimits.getLdlLow());
		highLimit4= NumberUtils.formatTwoDecimals(GlobalConfig.userSession.lipidLimits.getTgHigh());
		lowLimit4= NumberUtils.formatTwoDecimals(GlobalConfig.userSession.lipidLimits.getTgLow());
		rangeText1.setText(lowLimit1 + "~" + highLimit1);
		rangeText2.setText(lowLimit2 + "~" + highLimit2);
		rangeText3.setText(lowLimit3 + "~" + highLimit3);
		rangeText4.setText(lowLimit4 + "~" + highLimit4);
	}

	// 弹出预警值设置对话框
	void showWarningDialog(String lowValue, String highValue,
			WarningSetListData.WARNINGSETTYPE warningType) {
		LipidWheelDialog dialog = new LipidWheelDialog(this);
		// The row listeners pass the high limit first, so lowValue holds the upper limit.
		dialog.setMaxValue(lowValue);
		dialog.setMinValue(highValue);
		dialog.setLipidType(warningType);
		// The result listener is attached after show() and is given warningType along with this
		// activity.
		dialog.show();
		dialog.setResultListener(new CholWarningRangeCallback(this, warningType));
	}

	// 网络可用时提交预警值
	void saveWarningRange(String lowValue, String highValue,
			WarningSetListData.WARNINGSETTYPE warningType) {
		// Without network the user gets a toast, and nothing is created or sent.
		if (!NetworkUtils.isNetworkAvailable(this)) {
			Toast.makeText(this, "网络没有打开,请重新操作", Toast.LENGTH_SHORT).show();
			return;
		}
		if (warningHelper == null) {
			warningHelper = new WarningSetManager();
		}
		// CholWarningUploadCallback takes the high value before the low one, the reverse of the
		// order passed to saveToServer.
		warningHelper.saveToServer(this, lowValue, highValue, warningType,
				new CholWarningUploadCallback(this, warningType, highValue, lowValue));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ls_jkez_chol_warnsetview);

		// The range views are found here, before loadWarningValues runs at the end of onCreate and
		// writes to them.
		rangeText1 = (TextView) findViewById(R.id.tv_content);
		rangeText2 = (TextView) findViewById(R.id.tv_content1);
		rangeText3 = (TextView) findViewById(R.id.tv_content2);
		rangeText4 = (TextView) findViewById(R.id.tv_content3);

		unitText1 = (TextView) findViewById(R.id.tv_unit);
		titleText1 = (TextView) findViewById(R.id.tv_title);
		unitText2 = (TextView) findViewById(R.id.tv_unit1);
		titleText2 = (TextView) findViewById(R.id.tv_title1);
		unitText3 = (TextView) findViewById(R.id.tv_unit2);
		titleText3 = (TextView) findViewById(R.id.tv_title2);
		unitText4 = (TextView) findViewById(R.id.tv_unit3);
		titleText4 = (TextView) findViewById(R.id.tv_title3);
		// Titles and units are set in code, and all four rows use mmol/L.
		titleText1.setText("总胆固醇");
		unitText1.setText("mmol/L");
		titleText2.setText("高密度脂蛋白胆固醇");
		unitText2.setText("mmol/L");
		titleText3.setText("低密度脂蛋白胆固醇");
		unitText3.setText("mmol/L");
		titleText4.setText("甘油三酯");
		unitText4.setText("mmol/L");

		// The back text and each of the four rows get their own listener, each given this
		// activity.
		this.findViewById(R.id.back_text).setOnClickListener(
				new CholWarningCloseListener(this));
		this.findViewById(R.id.ll_jkez_warn).setOnClickListener(
				new CholWarningCholListener(this));
		this.findViewById(R.id.ll_jkez_warn1).setOnClickListener(
				new CholWarningHdlListener(this));
		this.findViewById(R.id.ll_jkez_warn2).setOnClickListener(
				new CholWarningLdlListener(this));
		this.findViewById(R.id.ll_jkez_warn3).setOnClickListener(
				new CholWarningTgListener(this));
		loadWarningValues();
	}

}
