/*
 * Handles clicks on the collapsed copies that RecordHandler puts back into the list. It notifies
 * the builder's ItemClickListener, then posts the view to the builder's handler so the row is
 * expanded again. setListener must have been called first.
 */
package com.ralvalix.control;

import android.os.Message;
import android.view.View;

final class RecordRowClickListener implements View.OnClickListener {
	private RecordListBuilder owner;

	RecordRowClickListener(RecordListBuilder listbuilder) {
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
