/*
 * Forwards a tap on the expanded row's count field to the adapter's listener as view type 7 for
 * its position, with clickI -1.
 */
package com.ralvalix.userCenter;

import android.view.View;

final class CountClickListener implements View.OnClickListener {
	private final int position;
	private DrugAdapter adapter;

	CountClickListener(DrugAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public final void onClick(View v) {
		if (adapter.listener != null) {
			adapter.listener.onItemAction(7, position, v, -1);
		}
	}
}
