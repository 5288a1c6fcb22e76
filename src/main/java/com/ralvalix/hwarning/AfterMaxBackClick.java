/*
 * Click listener that closes the Warning_After_max screen by calling finish on the activity it was
 * built with.
 */
package com.ralvalix.hwarning;

import android.view.View;

/**
 * 餐后最大预警值返回按钮监听
 */
final class AfterMaxBackClick implements View.OnClickListener {
	private Warning_After_max activity;
	
	AfterMaxBackClick(Warning_After_max warning_After_max) {
		activity = warning_After_max;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
