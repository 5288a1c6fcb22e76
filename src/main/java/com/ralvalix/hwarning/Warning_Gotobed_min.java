/*
 * Shows a confirm screen for the gotobed_min value. onCreate inflates warning_gotobed_min_confirm,
 * writes an Intent extra into gotobed_min_text, and attaches GotobedMinSaveListener to confirm_ok
 * and GotobedMinCancelListener to confirm_close, both built with this activity.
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

public class Warning_Gotobed_min extends Activity {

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
		setContentView(R.layout.warning_gotobed_min_confirm);

		AppContext.getInstance();
		AppContext.reset();

		settings = new PhoneInfo(this);
		lowerLimit = settings.getLac();
		upperLimit = settings.getCid();
		confirmButton = (Button) findViewById(R.id.confirm_ok);

		input = (EditText) findViewById(R.id.gotobed_min_text);

		// Reads "gotobed_lowestPass", a key that does not follow the _min naming of the view id.
		// If the key is absent, getString gives null, and setText(null) leaves the field empty.
		inputText = this.getIntent().getExtras()
				.getString("gotobed_lowestPass");
		input.setText(inputText);

		confirmButton.setOnClickListener(new GotobedMinSaveListener(this));
		((TextView) findViewById(R.id.confirm_close))
				.setOnClickListener(new GotobedMinCancelListener(this));
	}
}
