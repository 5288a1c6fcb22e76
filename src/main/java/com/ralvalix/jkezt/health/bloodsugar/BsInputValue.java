/*
 * Edits a blood sugar value passed in and out under the EXTRA_VALUE key. It pre-fills the text box
 * from the launching intent, and the cancel and confirm listeners handle the result.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvalix.account.R;

/**
 * 血糖录入界面的类
 */
public class BsInputValue extends Activity {

	/**
	 * BsInput reads the returned value under this same key.
	 */
	public static String EXTRA_VALUE = "HumanInputValue";
	static int flag;
	
	EditText valueEdit;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ls_jkez_bs_input_value);
		
		valueEdit 	= (EditText) findViewById(R.id.et_value);
	
        Bundle extras = getIntent().getExtras();
        // The launching intent must carry extras; otherwise getExtras() returns null and this line
        // throws.
        String value = extras.getString(EXTRA_VALUE);
        valueEdit.setText( value );
        if( value != null ) {
            // Places the cursor after the pre-filled text.
            valueEdit.setSelection( value.length() );
        }
        
        TextView cancel = (TextView) findViewById(R.id.tv_cancel);
        cancel.setOnClickListener( new CancelClickListener(this) );
        
        TextView sure = (TextView) findViewById(R.id.tv_sure);
        sure.setOnClickListener(new BsInputClickListener( this ));
	}


}
