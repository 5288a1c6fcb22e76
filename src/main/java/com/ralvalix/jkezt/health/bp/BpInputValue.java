/*
 * Edit screen for one value. It reads a title and a starting value from the launching intent's
 * extras, shows them, and puts the cursor at the end of the text. The cancel and confirm listeners
 * each get this activity; BpInput reads the result under KEY_VALUE.
 */
package com.ralvalix.jkezt.health.bp;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvalix.account.R;

/**    
 *     修改【血压】数值
 **/

public class BpInputValue extends Activity {

	/**
	 * Extras key used both for the starting value given to this screen and for the value BpInput
	 * reads back.
	 */
	public static String KEY_VALUE = "HumanInputValue";
	private static String KEY_TITLE = "title";

	EditText valueEdit;
	
	static int sourceFlag = 0;


	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.ls_jkez_input_value);
		valueEdit = (EditText)findViewById(R.id.et_value);
		TextView titleView = (TextView)findViewById(R.id.tv_title);
		
		// The intent must carry extras; getExtras returns null when there are none, and the next
		// line would then throw.
		Bundle bundle = getIntent().getExtras();
		String title = bundle.getString(KEY_TITLE);
		String value = bundle.getString(KEY_VALUE);
		valueEdit.setText(value);
		
		// Moves the cursor past the last character, and only when a starting value exists.
		if(value != null) {
			int length = value.length();
			valueEdit.setSelection(length);
		}
		
		titleView.setText(title);
		
		TextView cancelTextView = (TextView)this.findViewById(R.id.tv_cancel);
		cancelTextView.setOnClickListener(new BpInputValueCancelListener(this));
		
		TextView sureTextView = (TextView)this.findViewById(R.id.tv_sure);
		sureTextView.setOnClickListener(new BpInputValueConfirmListener(this));
		
	}
}
