/*
 * Click handler that opens the Login screen and finishes MainTop, so going back does not return to
 * it.
 */
package com.ralvalix.account;

import android.content.Intent;
import android.view.View;

final class LoginRedirectClickListener implements View.OnClickListener{
	private MainTop top;

	LoginRedirectClickListener(MainTop mainTop){
		top=mainTop;
	}
	@Override

	public final void onClick(View v) {
		Intent in=new Intent(top,Login.class);
		top.startActivity(in);		
		top.finish();
	}
}
