/*
 * On the drug name, a tap collapses the expanded row if there is one. Otherwise it sends view type
 * 0 for its position to the adapter's listener.
 */
package com.ralvalix.userCenter;

import android.view.View;

final class TitleClickListener implements View.OnClickListener {
	private final int position;
	private DrugAdapter adapter;

	TitleClickListener(DrugAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public final void onClick(View v) {
		if (adapter.expandedPosition != -1) {
			adapter.expandedPosition = -1;
			adapter.notifyDataSetChanged();
		} else if (adapter.listener != null) {
			adapter.listener.onItemAction(0, position, v, -1);
		}

	}
}
