/*
 * Handles clicks on rows built by RecordListBuilder. It first calls the builder's
 * ItemClickListener, then posts the clicked view to the builder's handler, so RecordHandler
 * expands the row in a later message rather than during the click. A listener must be set through
 * setListener before any row is clicked.
 */
package com.ralvalix.control;

import android.os.Message;
import android.view.View;

final class RecordItemClickListener implements View.OnClickListener {
	private RecordListBuilder owner;

	 RecordItemClickListener(RecordListBuilder listbuilder) {
		owner = listbuilder;
	}

	@Override
	public final void onClick(View v) {
		owner.listener.onItemClick(v);
		Message msg = new Message();
		msg.obj = v;
		owner.handler.sendMessage(msg);
	}
}
