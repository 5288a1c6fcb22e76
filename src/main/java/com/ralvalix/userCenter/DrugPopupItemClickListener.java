/*
 * Passes the clicked row's position to the owning DrugPopupMenu's callback after printing the
 * position to standard output.
 */
package com.ralvalix.userCenter;

import android.view.View;
import android.widget.AdapterView;

final class DrugPopupItemClickListener implements AdapterView.OnItemClickListener
{
	private DrugPopupMenu menu;
	DrugPopupItemClickListener(DrugPopupMenu drugPopupMenu) 
	{
		menu=drugPopupMenu;		
	}
	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
			long id) 
	{
		System.out.println(String.valueOf(position));
		// The callback stays null until setItemClickListener is called, and until then clicks only
		// print.
		if (menu.listener!=null)
		{
			menu.listener.onResult(position);
		}		
	}
}
