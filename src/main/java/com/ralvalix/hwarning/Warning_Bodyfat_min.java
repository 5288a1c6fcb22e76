/*
 * Shows a confirm screen for the bodyfat_min value. onCreate inflates warning_bodyfat_min_confirm,
 * fills bodyfat_min_text from the "bodyfat_minPass" Intent extra, and wires confirm_ok to
 * BodyfatMinSaveListener and confirm_close to BodyfatMinCancelListener, each built with this
 * activity. The whole setup sits in one try, and any exception in it finishes the activity.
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

public class Warning_Bodyfat_min extends Activity {

	private String logTag = "Warning_Bodyfat_min";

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
		setContentView(R.layout.warning_bodyfat_min_confirm);

		AppContext.getInstance();
		AppContext.reset();

		try {
			settings = new PhoneInfo(this);
			// lowerLimit and upperLimit take getLac() and getCid() from a PhoneInfo built on this
			// activity. If the PhoneInfo constructor throws, both stay at their initial 0 and the
			// catch finishes the activity.
			lowerLimit = settings.getLac();
			upperLimit = settings.getCid();
			confirmButton = (Button) findViewById(R.id.confirm_ok);

			input = (EditText) findViewById(R.id.bodyfat_min_text);

			inputText = this.getIntent().getExtras()
					.getString("bodyfat_minPass");
			input.setText(inputText);

			confirmButton
					.setOnClickListener(new BodyfatMinSaveListener(this));
			((TextView) findViewById(R.id.confirm_close))
					.setOnClickListener(new BodyfatMinCancelListener(this));
		} catch (Exception e) {
			String tag = logTag;
			ToastUtil.init();
			finish();
		}
	}

}
