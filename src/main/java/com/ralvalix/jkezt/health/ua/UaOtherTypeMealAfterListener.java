/*
 * Ends the UaOtherType screen with result code 1, returning its own launch intent with the extra
 * ameal set to "0", then plays the exit animation.
 */
package com.ralvalix.jkezt.health.ua;

import android.os.Bundle;
import android.view.View;

import com.ralvalix.jkezt.utils.ActivityUtils;

final class UaOtherTypeMealAfterListener implements View.OnClickListener {

	final UaOtherType activity;

	UaOtherTypeMealAfterListener(UaOtherType activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Bundle bundle = new Bundle();
		bundle.putString("ameal", "0");
		this.activity.setResult(1, this.activity.getIntent().putExtras(bundle));
		this.activity.finish();
		ActivityUtils.applyExitAnimation(this.activity);
	}

}
