/*
 * Shows a confirm screen for the empty_max value. onCreate inflates warning_empty_max_confirm,
 * fills empty_max_text from an Intent extra, and attaches EmptyMaxSaveListener to confirm_ok and
 * EmptyMaxCancelListener to confirm_close, each built with this activity.
 */
package com.ralvalix.hwarning;

import com.ralvalix.account.R;
import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import com.ralvalix.jkezt.utils.PhoneInfo;
import com.ralvalix.app2.AppContext;
import com.ralvalix.http.ApiRequest;

public class Warning_Empty_max extends Activity {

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
		setContentView(R.layout.warning_empty_max_confirm);

		AppContext.getInstance();
		AppContext.reset();

		settings = new PhoneInfo(this);
		lowerLimit = settings.getLac();
		upperLimit = settings.getCid();
		confirmButton = (Button) findViewById(R.id.confirm_ok);

		input = (EditText) findViewById(R.id.empty_max_text);

		// The extra key is "empty_highestPass", not a name ending in max. Whatever starts this
		// screen must use exactly that key; if the key is absent, getString returns null and
		// setText(null) leaves the field empty.
		inputText = this.getIntent().getExtras()
				.getString("empty_highestPass");
		input.setText(inputText);

		confirmButton.setOnClickListener(new EmptyMaxSaveListener(this));
		((TextView) findViewById(R.id.confirm_close))
				.setOnClickListener(new EmptyMaxCancelListener(this));
	}
}
