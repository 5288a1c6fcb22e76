/*
 * Holds one list row's four TextViews, kept as the row's tag so the row can be reused.
 */
package com.ralvalix.userCenter;

import android.widget.TextView;

final class ItemViewHolder
{
	TextView titleView;
	TextView detailView;
	
	TextView amountView;
	TextView countView;
	
	ItemViewHolder(ItemListAdapter adapter)
	{
	}
}
