/*
 * Click handler that starts the CollectTask activity from the owning InformMain, with no extras on
 * the intent.
 */
package com.ralvalix.healthInformation;

import android.content.Intent;
import android.view.View;

final class StartCollectTaskListener implements View.OnClickListener {
	private InformMain owner;

	StartCollectTaskListener(InformMain owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(owner, CollectTask.class);
		owner.startActivity(intent);
	}
}
