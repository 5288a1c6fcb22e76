/*
 * Binds the SpO2 measuring screen's text and image views, starts a Bluetooth SpO2 measurement
 * through the base activity and sends incoming readings to MeasureUiListener. The heart image gets
 * NoOpClickListener and the back label gets FinishClickListener.
 */
package com.ralvalix.jkezt.health.spo2h;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvalix.account.R;
import com.ralvalix.jkezt.health.api.HealthMeasureUIActivity;
import com.ralvalix.jkezt.health.utils.HealthMeasureType;

/**
 * 血氧
 */
public class SPO2HMain extends HealthMeasureUIActivity {

	TextView idSpo2hText;// 血氧ID
	TextView spo2hValueText;
	TextView hzValueText;
	TextView percentText;
	TextView modeText;
	TextView eqText;
	ImageView heartImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ls_jkez_spo2h_main);
		idSpo2hText = (TextView) this.findViewById(R.id.id_spo2h);
		TextView backText = (TextView) this.findViewById(R.id.back_text);
		spo2hValueText=(TextView)findViewById(R.id.tv_spo2h);
		hzValueText=(TextView)findViewById(R.id.tv_Hz);
		percentText=(TextView)findViewById(R.id.tv_percent);
		modeText=(TextView)findViewById(R.id.tv_mode);
		eqText=(TextView)findViewById(R.id.tv_eq);
		heartImage=(ImageView)findViewById(R.id.iv_heart_show);
		heartImage.setOnClickListener(new NoOpClickListener(this));
		backText.setOnClickListener(new FinishClickListener(this));
		// As in BloodOxygenMain, the measurement starts first and the data listener is registered
		// right after it.
		super.startMeasure(HealthMeasureType.BTSPO2HTYPE);
		super.setDataListener(new MeasureUiListener(this));
	}
}
