/*
 * Turns a tap on a chart item into a selection in the top view, counting the tapped view's id from
 * the newest end; with 10 records, id 0 selects index 9.
 */
package com.ralvalix.bloodpressure;

import android.view.View;

import com.ralvalix.control.ItemClickListener;

final class BpDetailButtonClickListener implements  ItemClickListener {
	private BTBp_Detail detail;

	BpDetailButtonClickListener(BTBp_Detail _this) {
		detail = _this;
	}

	public final void onItemClick(final View tv) {
		detail.topAdapter.showSelection(detail.records.size()
				- 1 - tv.getId());
	}

}
