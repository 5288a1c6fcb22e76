/*
 * Click handler that finishes the BTBp_Detail activity it was given, closing the detail screen.
 */
package com.ralvalix.bloodpressure;

import android.view.View;

final class DetailCloseListener implements View.OnClickListener
{
	private BTBp_Detail detailActivity; 
	
	DetailCloseListener(BTBp_Detail btBp_Detail)
	{
		this.detailActivity = btBp_Detail;
	}

	@Override
	public final void onClick(View v) 
	{
		this.detailActivity.finish();
	}
}
