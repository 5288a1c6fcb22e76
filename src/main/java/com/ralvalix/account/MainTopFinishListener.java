/*
 * A click listener that only finishes the MainTop screen it was built with.
 */
package com.ralvalix.account;

import android.view.View;

final class MainTopFinishListener implements View.OnClickListener{
	private MainTop top;
	MainTopFinishListener(MainTop mainTop){
		top=mainTop;
	}

	@Override
	public final void onClick(View v){
		top.finish();
	}
}
