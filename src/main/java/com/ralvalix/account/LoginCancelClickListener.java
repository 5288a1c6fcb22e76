/*
 * Click listener that finishes the Choice_Login activity passed to its constructor, on every
 * click.
 */
package com.ralvalix.account;

import android.view.View;

final class LoginCancelClickListener implements View.OnClickListener {
	private Choice_Login activity;

	LoginCancelClickListener(Choice_Login activity) {
		this.activity = activity;
		
	}
	@Override
	public final void onClick(View v) {
			activity.finish();
	    	
	}

}
