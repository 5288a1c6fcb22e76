/*
 * Forwards a tap on the expanded row's dose field as view type 5. It always forwards, since only
 * the expanded row has this field.
 */
package com.ralvalix.userCenter;

import android.view.View;

final class DoseClickListener implements View.OnClickListener {
	private final int position;
	private DrugAdapter adapter;

	DoseClickListener(DrugAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public final void onClick(View v) {
		if (adapter.listener != null) {
			adapter.listener.onItemAction(5, position, v, -1);
		}
	}
}
