/*
 * Click handler on BsInputTimeType that puts the int 1 under BsOtherType into the intent the
 * screen was started with, returns it with RESULT_OK and finishes with the exit transition.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.ralvalix.jkezt.utils.ActivityUtils;

// 选择餐后：测量时段 1 以 "BsOtherType" 交回 BsInput
final class OtherTypeAMealListener implements View.OnClickListener {
	final BsInputTimeType activity;

	OtherTypeAMealListener(BsInputTimeType activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Bundle bundle = new Bundle();
		// Must stay distinct from 2, 3 and 4, which the sibling listeners put under the same key.
		bundle.putInt("BsOtherType", 1);
		// Adds to the launching intent rather than a new one, so extras it already carried are
		// returned too.
		activity.setResult(Activity.RESULT_OK, activity.getIntent().putExtras(bundle));
		activity.finish();
		ActivityUtils.applyExitAnimation(activity);
	}
}
