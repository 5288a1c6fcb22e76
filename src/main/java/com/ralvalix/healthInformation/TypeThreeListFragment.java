/*
 * Selects listType 3 and AppState.planList for the shared list fragment; loadMore and
 * BaseLoadCallback also size-check planList for this type.
 */
package com.ralvalix.healthInformation;

import android.content.Context;
import com.ralvalix.app.AppState;

public final class TypeThreeListFragment extends BaseListFragment {
	public TypeThreeListFragment() {
	}

	public TypeThreeListFragment(Context context) {
		super(context);
	}

	@Override
	public final void setListType() {
		listType = 3;
	}

	@Override
	public final void setItemSource() {
		items = AppState.planList;
	}
}
