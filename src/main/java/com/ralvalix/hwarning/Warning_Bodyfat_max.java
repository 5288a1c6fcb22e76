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

/**
 * Shows a confirm screen for the bodyfat_max value. onCreate inflates warning_bodyfat_max_confirm
 * and puts the "bodyfat_maxPass" Intent extra into bodyfat_max_text. It attaches
 * BodyfatMaxSaveListener to confirm_ok and BodyfatMaxCancelListener to confirm_close, both given
 * this activity. The fields without a modifier are package-private, so other classes in
 * com.ralvalix.hwarning can reach them.
 */
public class Warning_Bodyfat_max extends Activity {

	/**
	 * Only read inside the catch block below.
	 */
	private String logTag = "Warning_Bodyfat_max";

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
		setContentView(R.layout.warning_bodyfat_max_confirm);

		AppContext.getInstance();
		AppContext.reset();

		try {
			settings = new PhoneInfo(this);
			lowerLimit = settings.getLac();
			upperLimit = settings.getCid();
			confirmButton = (Button) findViewById(R.id.confirm_ok);

			input = (EditText) findViewById(R.id.bodyfat_max_text);

			inputText = this.getIntent().getExtras()
					.getString("bodyfat_maxPass");
			input.setText(inputText);

			confirmButton
					.setOnClickListener(new BodyfatMaxSaveListener(this));
			((TextView) findViewById(R.id.confirm_close))
					.setOnClickListener(new BodyfatMaxCancelListener(this));
		} catch (Exception e) {
			String tag = logTag;
			ToastUtil.init();
			// Any exception thrown in the try lands here, for example from missing extras or from
			// a layout that lacks a looked-up id. finish() then closes the activity rather than
			// leaving a screen with only part of its wiring.
			finish();
		}
	}

}
