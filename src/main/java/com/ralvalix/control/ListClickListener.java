/*
 * Sends a row click first to the builder's ItemClickListener, then posts the clicked view as the
 * message object to the builder's handler.
 */
package com.ralvalix.control;

import android.os.Message;
import android.view.View;

final class ListClickListener implements View.OnClickListener {

	private MetricListBuilder parent;
	
	ListClickListener(MetricListBuilder parent) {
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
