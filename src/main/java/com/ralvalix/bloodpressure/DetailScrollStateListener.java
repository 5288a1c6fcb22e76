/*
 * When the vertical list fires its load trigger, asks the shared RecordManager for page 1 and then
 * registers a BpDetailLoadListener built from this listener.
 */
package com.ralvalix.bloodpressure;

import com.ralvalix.scroll.OnLoadListener;

final class DetailScrollStateListener implements OnLoadListener {
	
	final BTBp_Detail detail;

	DetailScrollStateListener(BTBp_Detail detailActivity) {
		detail = detailActivity;
	}

	@Override
	public final void onTrigger() {
		detail.dataLoader.loadPage(1);
		detail.dataLoader.setLoadListener(new BpDetailLoadListener(this));
	}
}
