/*
 * BaseListFragment variant with listType 4 that shows AppState.taskList; the base constructors
 * call these overrides, so both constructors apply them.
 */
package com.ralvalix.healthInformation;

import android.content.Context;
import com.ralvalix.app.AppState;

public final class TypeFourListFragment extends BaseListFragment {

	public TypeFourListFragment() {
	}

	public TypeFourListFragment(Context context) {
		super(context);
	}

	@Override
	public final void setListType() {
		listType = 4;
	}

	@Override
	public final void setItemSource() {
		items = AppState.taskList;
	}
}
