/*
 * Click listener bound to a BsTread whose onClick is empty, so a click on its view triggers no
 * action.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.view.View;
import android.view.View.OnClickListener;

final class BsTreadTouchListener implements OnClickListener{
	final BsTread tread;
	
	BsTreadTouchListener(BsTread tread){
		this.tread = tread;
	}

	public final void onClick(View v) {
	}
}
