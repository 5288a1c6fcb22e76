/*
 * Ends the UaOtherType screen with result code 2, returning its launch intent with the extra
 * bsleep set to "0", then plays the exit animation.
 */
package com.ralvalix.jkezt.health.ua;

import android.os.Bundle;
import android.view.View;

import com.ralvalix.jkezt.utils.ActivityUtils;

final class UaOtherTypeSleepListener implements View.OnClickListener {

	final UaOtherType activity;

	UaOtherTypeSleepListener(UaOtherType activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Bundle bundle = new Bundle();
		bundle.putString("bsleep", "0");
		this.activity.setResult(2, this.activity.getIntent().putExtras(bundle));
		this.activity.finish();
		ActivityUtils.applyExitAnimation(this.activity);
	}

}
