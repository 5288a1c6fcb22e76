/*
 * Opens DetailedInfo for a tapped row of a BaseListFragment, passing the row id as infoIndex and
 * the fragment's listType as type. The intent is started through the fragment, so the fragment
 * must be attached.
 */
package com.ralvalix.healthInformation;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class ItemOpenListener implements AdapterView.OnItemClickListener {
	private BaseListFragment owner;

	ItemOpenListener(BaseListFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(owner.context,
				DetailedInfo.class);
		intent.putExtra("infoIndex", id);
		intent.putExtra("type", owner.listType);
		owner.startActivity(intent);
	}
}
