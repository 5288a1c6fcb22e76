/*
 * Shows a confirm screen for the bmr value. onCreate inflates warning_bmr_confirm and copies the
 * "bmrPass" extra of the launching Intent into the bmr_text field. It then hands confirm_ok to
 * BmrSaveListener and confirm_close to BmrCancelListener, each built with this activity. An
 * exception anywhere in that setup ends the screen.
 */
package com.ralvalix.hwarning;

import com.ralvalix.account.R;
import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import com.ralvalix.jkezt.utils.PhoneInfo;
import com.ralvalix.app.ToastUtil;
import com.ralvalix.app2.AppContext;
import com.ralvalix.http.ApiRequest;

public class Warning_Bmr extends Activity {

	private String logTag = "Warning_bmr";

	private Button confirmButton;
	EditText input;
	int lowerLimit = 0;
	int upperLimit = 0;
	String inputText;
	ApiRequest profileData;
	private PhoneInfo settings;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.warning_bmr_confirm);

		AppContext.getInstance();
		AppContext.reset();

		// The try begins after setContentView, which has to run first so that findViewById can
		// find the views. An Intent with no extras makes getExtras() return null, and the
		// exception that follows ends in finish().
		try {
			settings = new PhoneInfo(this);
			lowerLimit = settings.getLac();
			upperLimit = settings.getCid();
			confirmButton = (Button) findViewById(R.id.confirm_ok);
			input = (EditText) findViewById(R.id.bmr_text);

			inputText = this.getIntent().getExtras().getString("bmrPass");
			input.setText(inputText);

			confirmButton.setOnClickListener(new BmrSaveListener(this));
			((TextView) findViewById(R.id.confirm_close))
					.setOnClickListener(new BmrCancelListener(this));
		} catch (Exception e) {
			String tag = logTag;
			ToastUtil.init();
			finish();
		}
	}

}
