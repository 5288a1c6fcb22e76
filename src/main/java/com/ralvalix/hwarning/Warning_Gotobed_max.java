/*
 * Shows a confirm screen for the gotobed_max value. onCreate inflates warning_gotobed_max_confirm,
 * copies an Intent extra into gotobed_max_text, and hands confirm_ok to GotobedMaxSaveListener and
 * confirm_close to GotobedMaxCancelListener, each given this activity.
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

public class Warning_Gotobed_max extends Activity {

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
		setContentView(R.layout.warning_gotobed_max_confirm);

		AppContext.getInstance();
		AppContext.reset();

		settings = new PhoneInfo(this);
		lowerLimit = settings.getLac();
		upperLimit = settings.getCid();
		confirmButton = (Button) findViewById(R.id.confirm_ok);

		input = (EditText) findViewById(R.id.gotobed_max_text);

		// The key is "gotobed_highestPass", not a name ending in max, so whatever starts this
		// screen must put the value under exactly that key. If it is absent, getString returns
		// null and the field is shown empty.
		inputText = this.getIntent().getExtras()
				.getString("gotobed_highestPass");
		input.setText(inputText);

		confirmButton.setOnClickListener(new GotobedMaxSaveListener(this));
		((TextView) findViewById(R.id.confirm_close))
				.setOnClickListener(new GotobedMaxCancelListener(this));
	}
}
