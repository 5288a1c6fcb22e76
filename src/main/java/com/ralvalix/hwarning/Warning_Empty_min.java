/*
 * Shows a confirm screen for the empty_min value. onCreate inflates warning_empty_min_confirm,
 * sets empty_min_text from an Intent extra, and wires confirm_ok to EmptyMinSaveListener and
 * confirm_close to EmptyMinCancelListener, both constructed with this activity.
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

public class Warning_Empty_min extends Activity {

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
		setContentView(R.layout.warning_empty_min_confirm);

		AppContext.getInstance();
		AppContext.reset();

		settings = new PhoneInfo(this);
		lowerLimit = settings.getLac();
		upperLimit = settings.getCid();
		confirmButton = (Button) findViewById(R.id.confirm_ok);

		input = (EditText) findViewById(R.id.empty_min_text);

		// The key read here is "empty_lowestPass", which does not follow the _min naming of the
		// layout and view ids. If that key is missing, getString yields null and setText(null)
		// shows an empty field.
		inputText = this.getIntent().getExtras()
				.getString("empty_lowestPass");
		input.setText(inputText);

		confirmButton.setOnClickListener(new EmptyMinSaveListener(this));
		((TextView) findViewById(R.id.confirm_close))
				.setOnClickListener(new EmptyMinCancelListener(this));
	}
}
