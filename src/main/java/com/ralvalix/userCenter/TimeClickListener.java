/*
 * On a meal label, a tap first collapses any expanded row. Otherwise it reports view type 2, with
 * the label's view id as clickI; getView set that id to the label's row index.
 */
package com.ralvalix.userCenter;

import android.view.View;

import com.ralvalix.app.ToastUtil;

final class TimeClickListener implements View.OnClickListener {
	private final int position;
	private DrugAdapter adapter;

	TimeClickListener(DrugAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public final void onClick(View v) {
		if (adapter.expandedPosition != -1) {
			adapter.expandedPosition = -1;
			adapter.notifyDataSetChanged();
		} else {
			String message = "v.getId() " + v.getId();
			ToastUtil.init();
			if (adapter.listener != null) {
				adapter.listener.onItemAction(2, position, v, v.getId());
			}
		}
	}
}
