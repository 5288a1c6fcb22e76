/*
 * Handles clicks on rows built by ScoreListBuilder. It calls the builder's ItemClickListener, then
 * posts the clicked view to the builder's handler, so ScoreHandler expands the row in a later
 * message. setListener must be called before any click.
 */
package com.ralvalix.control;

import android.os.Message;
import android.view.View;

final class ScoreItemClickListener implements View.OnClickListener {
	private ScoreListBuilder owner;

	ScoreItemClickListener(ScoreListBuilder listbuilder) {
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
