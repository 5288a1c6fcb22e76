/*
 * Shows a confirm screen for the maxpdp value. onCreate inflates warning_maxpdp_confirm, sets
 * maxpdp_text from the "maxpdpPass" Intent extra, and hands confirm_ok to MaxpdpSaveListener and
 * confirm_close to MaxpdpCancelListener, each built with this activity.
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

public class Warning_Maxpdp extends Activity {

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
		setContentView(R.layout.warning_maxpdp_confirm);

		AppContext.getInstance();
		AppContext.reset();

		settings = new PhoneInfo(this);
		lowerLimit = settings.getLac();
		upperLimit = settings.getCid();
		confirmButton = (Button) findViewById(R.id.confirm_ok);

		input = (EditText) findViewById(R.id.maxpdp_text);

		// If the Intent carries extras but not this key, getString returns null, and setText(null)
		// leaves maxpdp_text empty rather than showing any text.
		inputText = this.getIntent().getExtras()
				.getString("maxpdpPass");
		input.setText(inputText);

		confirmButton.setOnClickListener(new MaxpdpSaveListener(this));
		((TextView) findViewById(R.id.confirm_close))
				.setOnClickListener(new MaxpdpCancelListener(this));
	}
}
