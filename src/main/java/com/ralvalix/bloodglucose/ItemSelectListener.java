/*
 * Turns a clicked item's view id into a wheel index counted from the end of records.
 */
package com.ralvalix.bloodglucose;

import android.view.View;

import com.ralvalix.control.ItemClickListener;

final class ItemSelectListener implements ItemClickListener {
	
	private BTBs_Detail detail;
	
	ItemSelectListener(BTBs_Detail detail){
		this.detail=detail;
	}

	@Override
	public final void onItemClick(View item) {
		int idx = item.getId();
		// With 10 records, id 0 selects index 9 and id 2 selects index 7.
		this.detail.wheelList.setSelectedIndex(this.detail.records.size() - 1 - idx);
	}		
}
