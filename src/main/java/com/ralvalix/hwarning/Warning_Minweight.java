/*
 * Shows a confirm screen for the minweight value. onCreate inflates warning_minweight_confirm,
 * copies the "minweightPass" Intent extra into minweight_text, and attaches MinweightSaveListener
 * to confirm_ok and MinweightCancelListener to confirm_close, each constructed with this activity.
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

public class Warning_Minweight extends Activity {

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
		setContentView(R.layout.warning_minweight_confirm);

		AppContext.getInstance();
		AppContext.reset();

		settings = new PhoneInfo(this);
		lowerLimit = settings.getLac();
		upperLimit = settings.getCid();
		confirmButton = (Button) findViewById(R.id.confirm_ok);

		input = (EditText) findViewById(R.id.minweight_text);

		// If the key is absent, getString returns null, and setText(null) leaves minweight_text
		// empty. The field is package-private, so classes in the same package can read what is
		// typed into it.
		inputText = this.getIntent().getExtras()
				.getString("minweightPass");
		input.setText(inputText);

		confirmButton.setOnClickListener(new MinweightSaveListener(this));
		((TextView) findViewById(R.id.confirm_close))
				.setOnClickListener(new MinweightCancelListener(this));
	}
}
