/*
 * Forwards each scroll position a ScrollListener reports to the detail screen's adapter, which
 * selects the item at that position.
 */
package com.ralvalix.bloodglucose;

import com.ralvalix.scroll.ScrollListener;

final class ChartScrollForwarder implements ScrollListener {

	private BTBs_Detail detail;
	
	ChartScrollForwarder(BTBs_Detail detail){
		this.detail=detail;
	}
	
	@Override
	public final void onScrolled(int x) {
		this.detail.adapter.selectItem(x);		
	}
}
