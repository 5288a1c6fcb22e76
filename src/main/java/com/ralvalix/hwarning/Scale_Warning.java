/*
 * Screen showing two weight limits that are read from AppState and refreshed when a child screen
 * returns. onCreate fills the two TextViews from AppState.currentHeight and
 * AppState.currentWeight, showing empty text when either parses to 0, and attaches listeners to
 * the two rows and to the next view. onActivityResult maps request code 0 to the maximum and 1 to
 * the minimum, shows the returned string and writes it back into AppState.
 */
package com.ralvalix.hwarning;

import com.ralvalix.account.R;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.umeng.analytics.MobclickAgent;
import com.common.util.text.parse.DateParser;
import com.ralvalix.app.AppState;
import com.ralvalix.app2.AppContext;

/**
 * 体重最大/最小值设置界面
 */
public class Scale_Warning extends Activity {
	/**
	 * These hold the last values returned by the child screens and are set only in
	 * onActivityResult.
	 */
	String maxWeightValue;
	TextView maxWeightText;
	String minWeightValue;
	TextView minWeightText;

	/**
	 * One parser is reused for both checks in onCreate.
	 */
	private DateParser dateParser = new DateParser();

	@Override
	public void onActivityResult(int requestCode, int resultCode,Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A null Intent, as when the child closes without setting a result, leaves both values
		// unchanged; the result code itself is not checked.
		if (data != null) {
			Bundle extras = data.getExtras();
			switch (requestCode) {
			case 0:
				// The maximum goes to AppState.setCurrentHeight, the same field onCreate reads for
				// the maximum text.
				maxWeightValue = extras.getString("maxweightReturn");
				maxWeightText.setText(maxWeightValue);
				AppState.setCurrentHeight(maxWeightValue);
				break;
			case 1:
				// The minimum goes to AppState.setCurrentWeight, which onCreate reads for the
				// minimum text.
				minWeightValue = extras.getString("minweightReturn");
				minWeightText.setText(minWeightValue);
				AppState.setCurrentWeight(minWeightValue);
				break;
			default:
				break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scalewarning);

		AppContext.getInstance();
		AppContext.reset();
		maxWeightText = ((TextView) findViewById(R.id.scale_maxweight));
		minWeightText = ((TextView) findViewById(R.id.scale_minweight));
		// A stored value that parses to 0 is shown as an empty field rather than as 0.
		if (0.0F == dateParser.parseFloat(AppState.currentHeight)) {
			maxWeightText.setText("");
		} else {
			maxWeightText.setText(AppState.currentHeight);
		}

		if (0.0F == dateParser.parseFloat(AppState.currentWeight)) {
			minWeightText.setText("");
		} else {
			minWeightText.setText(AppState.currentWeight);
		}

		((RelativeLayout) findViewById(R.id.scale_maxweightLayout))
				.setOnClickListener(new MaxWeightClickListener(this));

		((RelativeLayout) findViewById(R.id.scale_minweightLayout))
				.setOnClickListener(new MinWeightClickListener(this));

		((TextView) findViewById(R.id.next))
				.setOnClickListener(new ScaleFinishClickListener(this));
	}

	@Override
	public void onPause() {
		super.onPause();
		// Analytics page and session tracking run only when AppState.debugEnabled is set; onResume
		// does the same.
		if (AppState.debugEnabled) {
			MobclickAgent.onPageEnd("Scale_Warning");
			MobclickAgent.onPause(this);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (AppState.debugEnabled) {
			MobclickAgent.onPageStart("Scale_Warning");
			MobclickAgent.onResume(this);
		}
	}
}
