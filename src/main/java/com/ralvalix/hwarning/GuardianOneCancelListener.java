/*
 * Click listener that only finishes the Warning_Guardian_one screen, setting no result and sending
 * nothing.
 */
package com.ralvalix.hwarning;

import android.view.View;

/**
 * 取消设置监护人号码
 */
final class GuardianOneCancelListener implements View.OnClickListener {

	private Warning_Guardian_one activity;

	GuardianOneCancelListener(Warning_Guardian_one activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
