/*
 * Shows a confirm screen for the muscle_floating value. onCreate inflates
 * warning_muscle_floating_confirm, fills muscle_floating_text from the "muscle_floatingPass"
 * Intent extra, and attaches MuscleFloatingSaveListener to confirm_ok and
 * MuscleFloatingCloseListener to confirm_close, each built with this activity. Setup errors close
 * the screen.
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

public class Warning_Muscle_floating extends Activity {

	private String logTag = "Warning_Muscle_floating";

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
		setContentView(R.layout.warning_muscle_floating_confirm);

		AppContext.getInstance();
		AppContext.reset();

		try {
			settings = new PhoneInfo(this);
			lowerLimit = settings.getLac();
			upperLimit = settings.getCid();
			confirmButton = (Button) findViewById(R.id.confirm_ok);

			input = (EditText) findViewById(R.id.muscle_floating_text);

			inputText = this.getIntent().getExtras()
					.getString("muscle_floatingPass");
			input.setText(inputText);

			confirmButton.setOnClickListener(new MuscleFloatingSaveListener(
					this));
			((TextView) findViewById(R.id.confirm_close))
					.setOnClickListener(new MuscleFloatingCloseListener(this));
		} catch (Exception e) {
			String tag = logTag;
			ToastUtil.init();
			// Reached from any exception in the try, such as extras being absent, which makes
			// getExtras() return null. Closing the activity avoids showing a screen whose buttons
			// were never wired.
			finish();
		}

	}

}
