/*
 * Opens the drugStore popup over the tapped view with typeList, then registers a fresh
 * DrugWaySelectListener for the pick on every click.
 */
package com.ralvalix.userCenter;

import android.view.View;

final class PickerClickListener implements View.OnClickListener {
	UserAddOneDrug drug; // 当前类的上下文

	PickerClickListener(UserAddOneDrug d) {
		drug = d;
	}

	@Override
	public final void onClick(View view) {
		drug.drugStore.showPopup(drug, view, drug.typeList);
		drug.drugStore.setItemClickListener(new DrugWaySelectListener(this));
	}
}
