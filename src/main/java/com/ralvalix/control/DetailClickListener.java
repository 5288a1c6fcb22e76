/*
 * Sends a click on a compact row first to the builder's ItemClickListener, then posts the view as
 * the message object to the builder's SelectionHandler, which expands that row.
 */
package com.ralvalix.control;

import android.os.Message;
import android.view.View;

final class DetailClickListener implements View.OnClickListener {
	private WeightListBuilder parent;
	DetailClickListener(WeightListBuilder parent) {
		this.parent = parent;
	}
	
	@Override
	public final void onClick(View v) {
		this.parent.listener.onItemClick(v);
		Message m = new Message();
		m.obj = v;
		this.parent.handler.sendMessage(m);
	}

}
