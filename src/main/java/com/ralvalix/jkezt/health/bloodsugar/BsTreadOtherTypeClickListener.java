/*
 * Opens the BsOtherType screen from the BsTread activity, passing 0 as the second argument
 * whichever view was clicked.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.view.View;
import android.view.View.OnClickListener;

// 弹出血糖时间点选择界面
final class BsTreadOtherTypeClickListener implements OnClickListener{
	final BsTread tread;
	
	BsTreadOtherTypeClickListener(BsTread tread){
		this.tread = tread;
	}

	public final void onClick(View v) {
		BsOtherType.start( tread, 0);
	}
}
