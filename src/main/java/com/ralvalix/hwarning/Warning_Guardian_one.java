/*
 * Shows the first guardian entry screen. onCreate inflates warning_sublist_one, loads
 * guardian_one_text from the "guardian_onePass" Intent extra, and wires confirm_ok to
 * GuardianOneSaveListener and confirm_close to GuardianOneCancelListener, each built with this
 * activity. It is the only screen here that turns a particular stored text into an empty field.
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

public class Warning_Guardian_one extends Activity {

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
		setContentView(R.layout.warning_sublist_one);

		AppContext.getInstance();
		AppContext.reset();

		settings = new PhoneInfo(this);
		lowerLimit = settings.getLac();
		upperLimit = settings.getCid();
		confirmButton = (Button) findViewById(R.id.confirm_ok);

		input = (EditText) findViewById(R.id.guardian_one_text);

		// The check below compares against the four-letter text, not a null reference. Any other
		// value, the empty string included, is copied into the field unchanged.
		inputText = this.getIntent().getExtras()
				.getString("guardian_onePass");
		// a stored "null" text means no value was set
		if (inputText.equals("null")) {
			input.setText("");
		} else {
			input.setText(inputText);
		}

		confirmButton.setOnClickListener(new GuardianOneSaveListener(this));
		((TextView) findViewById(R.id.confirm_close))
				.setOnClickListener(new GuardianOneCancelListener(this));
	}
}
