/*
 * Presents the same eight-row data-type picker as BTfatScale_DataTypeSele, inflated from
 * R.layout.datetelect_big, where each row's listener hands back a result and closes the screen.
 * Row lookups and listener bindings match the smaller picker, and any exception during setup calls
 * ToastUtil.init() and finishes.
 */
package com.brivelio.scale;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.umeng.analytics.MobclickAgent;
import com.ralvalix.app.ToastUtil;
import com.ralvalix.app2.AppContext;
import com.ralvalix.account.R;

public class BTfatScale_DataTypeSeleBig extends Activity {
	private RelativeLayout optionLayout0;
	private RelativeLayout optionLayout1;
	private RelativeLayout optionLayout2;
	private RelativeLayout optionLayout3;
	private RelativeLayout optionLayout4;
	private RelativeLayout optionLayout5;
	private RelativeLayout optionLayout6;
	private RelativeLayout optionLayout7;

	private String tag = "BTfatScale_DataTypeSeleBigBig";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.datetelect_big);
		
		AppContext.getInstance();
		AppContext.reset();

		try {
			// Rows are looked up by the same ids as in the smaller layout, so this layout must
			// also define option0 to option7 as RelativeLayouts.
			optionLayout0 = (RelativeLayout) findViewById(R.id.option0);
			optionLayout1 = (RelativeLayout) findViewById(R.id.option1);
			optionLayout2 = (RelativeLayout) findViewById(R.id.option2);
			optionLayout3 = (RelativeLayout) findViewById(R.id.option3);
			optionLayout4 = (RelativeLayout) findViewById(R.id.option4);
			optionLayout5 = (RelativeLayout) findViewById(R.id.option5);
			optionLayout6 = (RelativeLayout) findViewById(R.id.option6);
			optionLayout7 = (RelativeLayout) findViewById(R.id.option7);
			
			optionLayout0.setOnClickListener(new DataType0ClickListener(this));
			optionLayout1.setOnClickListener(new DataType1ClickListener(this));
			optionLayout2.setOnClickListener(new DataType2ClickListener(this));
			optionLayout3.setOnClickListener(new DataType3ClickListener(this));
			optionLayout4.setOnClickListener(new DataType4ClickListener(this));
			optionLayout5.setOnClickListener(new DataType5ClickListener(this));
			// As in the smaller picker, option7 is bound to the listener returning result 6 and
			// option6 to the one returning result 7.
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
		// Analytics page start and end run only when AppState.debugEnabled is set, under a page
		// name shared by both calls.
		if (com.ralvalix.app.AppState.debugEnabled) {
			MobclickAgent.onPageEnd("BTfatScale_DataTypeSeleBig");
			MobclickAgent.onPause(this);
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		if (com.ralvalix.app.AppState.debugEnabled) {
			MobclickAgent.onPageStart("BTfatScale_DataTypeSeleBig");
			MobclickAgent.onResume(this);
		}
	}

}
