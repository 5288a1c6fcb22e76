/*
 * Click listener that forwards the tap to the Viewpager's startbutton method.
 */
package com.ralvalix.account;

import android.view.View;

final class StartClickListener implements View.OnClickListener {
	
	final Viewpager viewPager;

	StartClickListener(Viewpager viewpager) {
		super();
		this.viewPager = viewpager;
	}

	@Override
	public final void onClick(View v) {
		this.viewPager.startbutton();
	}
}
