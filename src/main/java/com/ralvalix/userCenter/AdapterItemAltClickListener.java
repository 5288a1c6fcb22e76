/*
 * Forwards a tap on a list row's detail view to the adapter's ActionHandler as action code 2, or
 * does nothing when none is set.
 */
package com.ralvalix.userCenter;

import android.view.View;

final class AdapterItemAltClickListener implements View.OnClickListener
{
	private final int position;
	private ItemListAdapter adapter;
	AdapterItemAltClickListener(ItemListAdapter adapter,int position)
	{
		this.adapter=adapter;
		this.position=position; 
	}

	@Override
	public final void onClick(View view)
	{
		if(this.adapter.listener!=null)this.adapter.listener.handleAction(2);
	}
}
