/*
 * Lets the user pick one of eight data types from a list of rows and then closes, handing the
 * choice back to the activity that started it. Each row layout gets its own click listener built
 * with this activity. The DataType6 and DataType7 listeners put a "datatypeReturn" string extra on
 * the launching intent, set the matching result code and finish. Any failure while finding rows or
 * attaching listeners calls ToastUtil.init() and closes the screen.
 */
package com.brivelio.scale;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.umeng.analytics.MobclickAgent;
import com.ralvalix.app.ToastUtil;
import com.ralvalix.app2.AppContext;
import com.ralvalix.account.R;

public class BTfatScale_DataTypeSele extends Activity {
	
	private RelativeLayout optionLayout0;
	private RelativeLayout optionLayout1;
	private RelativeLayout optionLayout2;
	private RelativeLayout optionLayout3;
	private RelativeLayout optionLayout4;
	private RelativeLayout optionLayout5;
	private RelativeLayout optionLayout6;
	private RelativeLayout optionLayout7;

	private String tag = "BTFatScale_DataTypeSele";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    setContentView(R.layout.datetelect);
	    
		AppContext.getInstance();
		AppContext.reset();

		try {
		    // Each cast assumes the row is a RelativeLayout in R.layout.datetelect; a missing id
		    // yields null, and the setOnClickListener call below then throws into the catch.
		    optionLayout0 = (RelativeLayout) this.findViewById(R.id.option0);
		    optionLayout1 = (RelativeLayout) this.findViewById(R.id.option1);
		    optionLayout2 = (RelativeLayout) this.findViewById(R.id.option2);
		    optionLayout3 = (RelativeLayout) this.findViewById(R.id.option3);
		    optionLayout4 = (RelativeLayout) this.findViewById(R.id.option4);
		    optionLayout5 = (RelativeLayout) this.findViewById(R.id.option5);
		    optionLayout6 = (RelativeLayout) this.findViewById(R.id.option6);
		    optionLayout7 = (RelativeLayout) this.findViewById(R.id.option7);	
		    
	        optionLayout0.setOnClickListener(new DataType0ClickListener(this));
	        optionLayout1.setOnClickListener(new DataType1ClickListener(this));
	        optionLayout2.setOnClickListener(new DataType2ClickListener(this));
	        optionLayout3.setOnClickListener(new DataType3ClickListener(this));
	        optionLayout4.setOnClickListener(new DataType4ClickListener(this));
	        optionLayout5.setOnClickListener(new DataType5ClickListener(this));
	        // option7 is bound to the listener that returns result 6, and option6 to the one that
	        // returns result 7.
	        optionLayout7.setOnClickListener(new DataType6ClickListener(this));
	        optionLayout6.setOnClickListener(new DataType7ClickListener(this));

		} catch (Exception e) {
			ToastUtil.init();
			finish();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Page tracking is gated on AppState.debugEnabled, and the same page name goes to
		// onPageStart and onPageEnd.
		if (com.ralvalix.app.AppState.debugEnabled) {
			MobclickAgent.onPageEnd("BTfatScale_DataTypeSele");
		      MobclickAgent.onPause(this);
		    }
	}
	@Override
	public void onResume() {
		super.onResume();
		if (com.ralvalix.app.AppState.debugEnabled) {
			MobclickAgent.onPageStart("BTfatScale_DataTypeSele");
		      MobclickAgent.onResume(this);
		    }
	}
}
