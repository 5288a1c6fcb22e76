/*
 * Shows a confirm screen for the bodywater_max value. onCreate inflates
 * warning_bodywater_max_confirm and writes the "bodywater_maxPass" Intent extra into
 * bodywater_max_text. It gives confirm_ok to BodywaterMaxSaveListener and confirm_close to
 * BodywaterMaxCancelListener, both constructed with this activity. Setup runs inside a try, so a
 * failure closes the screen.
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

public class Warning_Bodywater_max extends Activity {

	private String logTag = "Warning_Bodywater_max";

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
		setContentView(R.layout.warning_bodywater_max_confirm);

		AppContext.getInstance();
		AppContext.reset();

		try {
			settings = new PhoneInfo(this);
			lowerLimit = settings.getLac();
			upperLimit = settings.getCid();
			confirmButton = (Button) findViewById(R.id.confirm_ok);

			input = (EditText) findViewById(R.id.bodywater_max_text);

			// getExtras() returns null when the Intent carries no extras, and the call on it then
			// throws inside the try. If only the key is missing, getString gives null, and
			// setText(null) shows an empty field.
			inputText = this.getIntent().getExtras()
					.getString("bodywater_maxPass");
			input.setText(inputText);

			confirmButton
					.setOnClickListener(new BodywaterMaxSaveListener(this));
			((TextView) findViewById(R.id.confirm_close))
					.setOnClickListener(new BodywaterMaxCancelListener(this));
		} catch (Exception e) {
			String tag = logTag;
			ToastUtil.init();
			finish();
		}

	}

}
