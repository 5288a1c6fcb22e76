package com.ralvalix.account;

import android.view.View;

final class FinishClickListener2 implements View.OnClickListener{
	private MainTop top;
	FinishClickListener2(MainTop a){
		top=a;
	}

	@Override
	public final void onClick(View v){
		top.finish();
	}
}
