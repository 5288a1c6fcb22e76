/*
 * Attached to every row built by WeightListBuilder. It notifies the builder's listener, then posts
 * the row to SelectionHandler to expand it.
 */
package com.ralvalix.control;

import android.os.Message;
import android.view.View;

final class WeightItemClickListener implements View.OnClickListener {
	private WeightListBuilder parent;
	
	WeightItemClickListener(WeightListBuilder parent) {	
		this.parent= parent;
	}
	@Override
	public final void onClick(View v) {
		this.parent.listener.onItemClick(v);
		Message m = new Message();
		m.obj = v;
		this.parent.handler.sendMessage(m);		
		
	}
}
