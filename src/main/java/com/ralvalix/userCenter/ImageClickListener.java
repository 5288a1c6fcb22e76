/*
 * Handles the delete image shown in add mode. A tap first collapses any expanded row and redraws,
 * and only when nothing is expanded is view type 4 sent to the listener.
 */
package com.ralvalix.userCenter;

import android.view.View;

final class ImageClickListener implements View.OnClickListener {
	private final int position;
	private DrugAdapter adapter;

	ImageClickListener(DrugAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public final void onClick(View v) {
		if (adapter.expandedPosition != -1) {
			adapter.expandedPosition = -1;
			adapter.notifyDataSetChanged();
		} else if (adapter.listener != null) {
			adapter.listener.onItemAction(4, position, v, -1);
		}
	}
}
