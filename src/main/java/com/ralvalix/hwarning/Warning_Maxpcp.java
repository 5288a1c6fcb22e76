/*
 * Shows a confirm screen for the maxpcp value. onCreate inflates warning_maxpcp_confirm, fills
 * maxpcp_text from the "maxpcpPass" Intent extra, and wires confirm_ok to MaxpcpSaveListener and
 * confirm_close to MaxpcpCancelListener, both built with this activity.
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

public class Warning_Maxpcp extends Activity {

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
		setContentView(R.layout.warning_maxpcp_confirm);

		AppContext.getInstance();
		AppContext.reset();

		// Must follow setContentView, because the view lookups below return null until the layout
		// is inflated. lowerLimit and upperLimit take getLac() and getCid() of a PhoneInfo built
		// on this activity.
		settings = new PhoneInfo(this);
		lowerLimit = settings.getLac();
		upperLimit = settings.getCid();
		confirmButton = (Button) findViewById(R.id.confirm_ok);

		input = (EditText) findViewById(R.id.maxpcp_text);

		inputText = this.getIntent().getExtras()
				.getString("maxpcpPass");
		input.setText(inputText);

		confirmButton.setOnClickListener(new MaxpcpSaveListener(this));
		((TextView) findViewById(R.id.confirm_close))
				.setOnClickListener(new MaxpcpCancelListener(this));
	}
}
