/*
 * Opens CollectDetailedInfo for a tapped row, passing the row id as infoIndex and the owner's
 * type. It then calls markResumeRefresh(1) on the owner.
 */
package com.ralvalix.healthInformation;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class CollectItemClickListener implements AdapterView.OnItemClickListener {
	private CollectMain owner;

	CollectItemClickListener(CollectMain owner) {
		this.owner = owner;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(owner.context,
				CollectDetailedInfo.class);
		// id is a long, so it is stored as a long extra.
		intent.putExtra("infoIndex", id);
		intent.putExtra("type", owner.type);
		owner.startActivity(intent);
		owner.markResumeRefresh(1);
	}
}
