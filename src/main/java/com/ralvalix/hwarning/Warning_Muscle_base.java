/*
 * Shows a confirm screen for the muscle_base value. onCreate inflates warning_muscle_base_confirm,
 * puts the "muscle_basePass" Intent extra into muscle_base_text, and wires confirm_ok to
 * MuscleBaseSaveListener and confirm_close to MuscleBaseCancelListener, both given this activity.
 * Any exception in that setup finishes the activity.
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

public class Warning_Muscle_base extends Activity {

	private String logTag = "Warning_Muscle_base";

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
		setContentView(R.layout.warning_muscle_base_confirm);

		AppContext.getInstance();
		AppContext.reset();

		// Everything that can fail sits in this try: building PhoneInfo, reading extras that may
		// be null, and the view lookups. Each of these failures leads to ToastUtil.init() and
		// finish().
		try {
			settings = new PhoneInfo(this);
			lowerLimit = settings.getLac();
			upperLimit = settings.getCid();
			confirmButton = (Button) findViewById(R.id.confirm_ok);

			input = (EditText) findViewById(R.id.muscle_base_text);

			inputText = this.getIntent().getExtras()
					.getString("muscle_basePass");
			input.setText(inputText);

			confirmButton
					.setOnClickListener(new MuscleBaseSaveListener(this));
			((TextView) findViewById(R.id.confirm_close))
					.setOnClickListener(new MuscleBaseCancelListener(this));
		} catch (Exception e) {
			String tag = logTag;
			ToastUtil.init();
			finish();
		}
	}

}
