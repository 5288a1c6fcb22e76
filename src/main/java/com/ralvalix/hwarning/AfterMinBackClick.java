/*
 * Click listener that closes the Warning_After_min screen by calling finish on the activity it was
 * built with.
 */
package com.ralvalix.hwarning;

import android.view.View;

/**
 * 餐后最小预警值返回按钮监听
 */
final class AfterMinBackClick implements View.OnClickListener {
	private Warning_After_min activity;
	
	AfterMinBackClick(Warning_After_min warning_After_min) {
		activity = warning_After_min;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
