package com.ralvalix.control;

import android.view.View;

/**
 * Interface handling click events of items in a ListBuilder.
 */
public interface ItemClickListener {
	/**
	 * Called with the clicked row before its selection is applied.
	 */
	void onItemClick(View v);
}
