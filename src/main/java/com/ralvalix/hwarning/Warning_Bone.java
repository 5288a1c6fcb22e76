/*
 * Shows a confirm screen for the bone value. onCreate inflates warning_bone_confirm and sets
 * bone_text to the "bonePass" extra of the launching Intent. It then wires confirm_ok to
 * BoneSaveListener and confirm_close to BoneCancelListener, both built with this activity. An
 * exception anywhere in that setup finishes the activity.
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

public class Warning_Bone extends Activity {

	private String logTag = "Warning_Bone";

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
		setContentView(R.layout.warning_bone_confirm);

		AppContext.getInstance();
		AppContext.reset();

		// Runs only after setContentView has inflated the layout, because findViewById before that
		// point returns null. lowerLimit and upperLimit stay 0 if the PhoneInfo constructor
		// throws.
		try {
			settings = new PhoneInfo(this);
			lowerLimit = settings.getLac();
			upperLimit = settings.getCid();
			confirmButton = (Button) findViewById(R.id.confirm_ok);

			input = (EditText) findViewById(R.id.bone_text);

			inputText = this.getIntent().getExtras()
					.getString("bonePass");
			input.setText(inputText);

			confirmButton.setOnClickListener(new BoneSaveListener(this));
			((TextView) findViewById(R.id.confirm_close))
					.setOnClickListener(new BoneCancelListener(this));
		} catch (Exception e) {
			String tag = logTag;
			ToastUtil.init();
			finish();
		}

	}

}
