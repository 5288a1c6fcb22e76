/*
 * Shows the second guardian entry screen. onCreate inflates warning_sublist_two, copies the
 * "guardian_twoPass" Intent extra into guardian_two_text, and attaches GuardianTwoSaveListener to
 * confirm_ok and GuardianTwoCancelListener to confirm_close, each given this activity.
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

public class Warning_Guardian_two extends Activity {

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
		setContentView(R.layout.warning_sublist_two);

		AppContext.getInstance();
		AppContext.reset();

		settings = new PhoneInfo(this);
		lowerLimit = settings.getLac();
		upperLimit = settings.getCid();
		confirmButton = (Button) findViewById(R.id.confirm_ok);

		input = (EditText) findViewById(R.id.guardian_two_text);

		// The text "null" is displayed literally here, unlike on the first guardian screen. A
		// missing key yields a null from getString, which setText shows as an empty field.
		inputText = this.getIntent().getExtras()
				.getString("guardian_twoPass");
		input.setText(inputText);

		confirmButton.setOnClickListener(new GuardianTwoSaveListener(this));
		((TextView) findViewById(R.id.confirm_close))
				.setOnClickListener(new GuardianTwoCancelListener(this));
	}
}
