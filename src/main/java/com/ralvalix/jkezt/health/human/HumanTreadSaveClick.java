/*
 * Returns the trend screen's record list to the caller as a serializable extra under EXTRA_LIST,
 * then finishes with the exit animation.
 */
package com.ralvalix.jkezt.health.human;

import android.os.Bundle;
import android.view.View;

import com.ralvalix.jkezt.utils.ActivityUtils;

import java.io.Serializable;

final class HumanTreadSaveClick implements View.OnClickListener {

	final HumanTread main;

	HumanTreadSaveClick(HumanTread main) {
		this.main = main;
	}

	@Override
	public final void onClick(View v) {
		Bundle bundle = new Bundle();
		// The cast needs the list implementation to be Serializable.
		bundle.putSerializable(HumanTread.EXTRA_LIST, (Serializable) main.humanList);
		main.setResult(HumanTread.resultCode, main.getIntent().putExtras(bundle));
		main.finish();
		ActivityUtils.applyExitAnimation(main);
	}

}
