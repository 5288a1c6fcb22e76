/*
 * Click handler on BsInputTimeType that returns the int 4 under BsOtherType with RESULT_OK in the
 * launching intent, then closes the screen with the exit transition.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.ralvalix.jkezt.utils.ActivityUtils;

// 选择凌晨：测量时段 4 以 "BsOtherType" 交回 BsInput
final class OtherTypeEarlyMorningListener implements View.OnClickListener {
	final BsInputTimeType activity;

	OtherTypeEarlyMorningListener(BsInputTimeType activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Bundle bundle = new Bundle();
		// Kept apart from the 1, 2 and 3 used by the other time-type listeners under this key.
		bundle.putInt("BsOtherType", 4);
		// Extras already in the launching intent are returned together with this one.
		activity.setResult(Activity.RESULT_OK, activity.getIntent().putExtras(bundle));
		activity.finish();
		ActivityUtils.applyExitAnimation(activity);
	}
}
