/*
 * Selects listType 2 and AppState.noteList; loadMore and BaseLoadCallback also size-check noteList
 * for type 2.
 */
package com.ralvalix.healthInformation;

import android.content.Context;
import com.ralvalix.app.AppState;

public final class TypeTwoListFragment extends BaseListFragment {
	public TypeTwoListFragment() {
	}

	public TypeTwoListFragment(Context context) {
		super(context);
	}

	@Override
	public final void setListType() {
		listType = 2;
	}

	@Override
	public final void setItemSource() {
		items = AppState.noteList;
	}
}
