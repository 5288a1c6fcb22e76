/*
 * Receives row actions: viewType runs 0 to 7, and clickI carries the meal row index for type 2 and
 * -1 otherwise.
 */
package com.ralvalix.userCenter;

import android.view.View;

public interface ItemActionListener {
	public void onItemAction(int viewType, int position, View v, int clickI);
}
