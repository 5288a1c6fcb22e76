/*
 * Click listener that closes the Warning_Before_max screen by calling finish on the activity it
 * was built with.
 */
package com.ralvalix.hwarning;

import android.view.View;

/**
 * 餐前最大预警值返回按钮监听
 */
final class BeforeMaxBackClick implements View.OnClickListener {
	private Warning_Before_max activity;
	
	BeforeMaxBackClick(Warning_Before_max warning_Before_max) {
		activity = warning_Before_max;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
