/*
 * Forwards a tap on the expanded row's unit field to the adapter's listener as view type 6 for its
 * position, with clickI -1.
 */
package com.ralvalix.userCenter;

import android.view.View;

final class UnitClickListener implements View.OnClickListener {
	private final int position;
	private DrugAdapter adapter;

	UnitClickListener(DrugAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public final void onClick(View v) {
		if (adapter.listener != null) {
			adapter.listener.onItemAction(6, position, v, -1);
		}
	}
}
