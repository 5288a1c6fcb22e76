/*
 * Checked-item listener whose constructor ignores its task; each check only prints the index.
 */
package com.ralvalix.healthInformation;

import com.ralvalix.control.OnCheckedListener;

final class CheckedItemListener extends OnCheckedListener {
	
	CheckedItemListener(CollectTask task) {	
	}

	@Override
	public final void onChecked(int index) {
		System.out.println("Extra---- " + index  + " checked!!! ");
	}
}
