/*
 * Turns a clicked view's id into a wheel index counted back from the last record.
 */
package com.ralvalix.bloodglucose;

import android.view.View;

import com.ralvalix.control.ItemClickListener;

final class ListItemClickListener implements ItemClickListener {
	private BTBs_Detail detail;

	ListItemClickListener(BTBs_Detail detail){
		this.detail=detail;
	}
	@Override
	public final void onItemClick(View view) {
		int i = view.getId();
		// With 10 records, id 0 selects index 9 and id 2 selects index 7.
		this.detail.wheelList.setSelectedIndex(this.detail.records.size() - 1 - i);						
	}
		
}
