/*
 * Ends the UaOtherType screen with result code 0, returning its launch intent with bmeal set to
 * "0", then plays the exit animation; the caller tells choices apart by code.
 */
package com.ralvalix.jkezt.health.ua;

import android.os.Bundle;
import android.view.View;

import com.ralvalix.jkezt.utils.ActivityUtils;

final class UaOtherTypeMealBeforeListener implements View.OnClickListener {

	final UaOtherType activity;

	UaOtherTypeMealBeforeListener(UaOtherType activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Bundle bundle = new Bundle();
		bundle.putString("bmeal", "0");
		this.activity.setResult(0, this.activity.getIntent().putExtras(bundle));
		this.activity.finish();
		ActivityUtils.applyExitAnimation(this.activity);
	}

}
