/*
 * Shows a confirm screen for the bodywater_min value. onCreate inflates
 * warning_bodywater_min_confirm, copies the "bodywater_minPass" Intent extra into
 * bodywater_min_text, and attaches BodywaterMinSaveListener to confirm_ok and
 * BodywaterMinCancelListener to confirm_close. Each listener receives this activity. Any exception
 * during this setup makes the activity finish.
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

public class Warning_Bodywater_min extends Activity {

	private String logTag = "Warning_Bodywater_min";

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
		setContentView(R.layout.warning_bodywater_min_confirm);

		AppContext.getInstance();
		AppContext.reset();

		try {
			settings = new PhoneInfo(this);
			lowerLimit = settings.getLac();
			upperLimit = settings.getCid();
			confirmButton = (Button) findViewById(R.id.confirm_ok);

			input = (EditText) findViewById(R.id.bodywater_min_text);

			inputText = this.getIntent().getExtras()
					.getString("bodywater_minPass");
			input.setText(inputText);

			confirmButton
					.setOnClickListener(new BodywaterMinSaveListener(this));
			((TextView) findViewById(R.id.confirm_close))
					.setOnClickListener(new BodywaterMinCancelListener(this));
		} catch (Exception e) {
			String tag = logTag;
			ToastUtil.init();
			// Reached from any step of the try, including a PhoneInfo or view-lookup failure.
			// Closing here means no listener is left attached to a field that was never filled.
			finish();
		}

	}

}
