/*
 * Click listener that finishes the CloudContacts activity passed to its constructor, closing that
 * screen.
 */
package com.ralvalix.account;

import android.view.View;

final class CloseClickListener  implements android.view.View.OnClickListener{
	private CloudContacts activity;
	CloseClickListener(CloudContacts activity){
	this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
